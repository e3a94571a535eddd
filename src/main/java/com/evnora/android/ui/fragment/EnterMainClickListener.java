/*
 * Click listener for the last guide image; each click calls HelperFragment.enterMain to open the
 * main screen.
 */
package com.evnora.android.ui.fragment;

import android.view.View;

/**
 * 进入主界面按钮点击监听器
 * **/
class EnterMainClickListener implements View.OnClickListener {

	private final HelperFragment fragment;

	EnterMainClickListener(HelperFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.enterMain();
	}

}
