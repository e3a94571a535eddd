/*
 * Waits for the splash animation to end, then asks the hosting LoadingActivity to move on through
 * goToNextPage; start, repeat and cancel are ignored.
 */
package com.evnora.android.ui.fragment;

import android.animation.Animator;
import android.support.v4.app.FragmentActivity;

import com.evnora.android.ui.act.LoadingActivity;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.Logger;

/**
 * Splash动画监听器
 * */
class SplashAnimatorListener implements Animator.AnimatorListener {

	final SplashFragment fragment;
	
	SplashAnimatorListener(SplashFragment fragment) {
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void onAnimationCancel(Animator animation) {
		//do nothing
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		try {
			FragmentActivity activity = fragment.getActivity();

			// Nothing happens if the fragment is detached or hosted by another activity type, and
			// any exception from the hand-off is logged, not thrown.
			if (!CommonUtils.isNull(activity) && activity instanceof LoadingActivity) {
				LoadingActivity loadingActivity = (LoadingActivity) activity;
				loadingActivity.goToNextPage();
			}
		} catch (Exception e) {
			Logger.error(e.toString());
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		//do nothing		
	}

	@Override
	public void onAnimationStart(Animator animation) {
		//do nothing
	}
}
