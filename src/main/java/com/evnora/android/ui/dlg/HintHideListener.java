/*
 * Finishes a hint's hide animation by removing the overlay layer that ToastHelper.showHint added.
 * The start and repeat callbacks do nothing.
 */
package com.evnora.android.ui.dlg;

import android.view.animation.Animation;

class HintHideListener implements Animation.AnimationListener {
	final HintHideTask hideTask;
	
	HintHideListener(HintHideTask hideTask) {
		this.hideTask = hideTask;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ToastHelper.removeOverlay(hideTask.container);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
