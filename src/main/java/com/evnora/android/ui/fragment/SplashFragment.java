/*
 * Inflates the splash layout, and from initViews scales its background image up by 10% on both
 * axes over 2.5 seconds; SplashAnimatorListener moves the app on when the animation ends.
 */
package com.evnora.android.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evnora.android.R;
import com.evnora.android.base.BaseFragment;

/**
 * 应用启动界面模块
 * */
public class SplashFragment extends BaseFragment {

	/**
	 * 背景显示视图
	 * */
	private ImageView backgroundView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false, so the container adds the returned view itself.
		return inflater.inflate(R.layout.frg_splash, container, false);
	}

	@Override
	protected void initViews(View rootView) {
		startAnimation(rootView);
	}

	@Override
	protected void initEvents(View rootView) {
		//do nothing
	}

	/**
	 * 开启Splash动画
	 * */
	private void startAnimation(View rootView) {
		backgroundView = (ImageView) rootView.findViewById(R.id.imv_splash_bg);

		AnimatorSet animatorSet = new AnimatorSet();
		ObjectAnimator animatorX = ObjectAnimator.ofFloat(backgroundView,
				"scaleX", 1f, 1.1f);
		animatorX.setDuration(2500);
		ObjectAnimator animatorY = ObjectAnimator.ofFloat(backgroundView,
				"scaleY", 1f, 1.1f);
		animatorY.setDuration(2500);
		// with() runs both axes at once, so the set ends after 2500 ms, not 5000; scale goes from
		// 1.0 to 1.1 in both directions together.
		animatorSet.play(animatorX).with(animatorY);
		animatorSet.addListener(new SplashAnimatorListener(this));
		animatorSet.start();
	}
}
