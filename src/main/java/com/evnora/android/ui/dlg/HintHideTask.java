/*
 * Runnable that ToastHelper.showHint posts to hide a hint after its display time. It slides the
 * hint view out toward the top and keeps it at the end position. It then hands the overlay to
 * HintHideListener, which removes the overlay once the animation ends.
 */
package com.evnora.android.ui.dlg;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.evnora.android.R;
import com.renrelix.android.fw2.utils.CommonUtils;

final class HintHideTask implements Runnable {
	final Context hostContext;
	final ViewGroup container;
	final TextView hintView;
	
	HintHideTask(Context hostContext, ViewGroup container, TextView hintView) {
		this.hostContext = hostContext;
		this.container = container;
		this.hintView = hintView;
	}
	
	@Override
	public void run() {
		// With no context, neither the animation nor the listener is started, so the overlay stays
		// in place.
		if (CommonUtils.isNull(hostContext))
			return;
		
		Animation animation = AnimationUtils.loadAnimation(hostContext, R.anim.slide_out_to_top);
		
        // Keeps the hint off-screen after the slide ends, so it does not jump back into view
        // before the overlay is removed.
        animation.setFillAfter(true);
        
        animation.setAnimationListener(new HintHideListener(this));
        hintView.startAnimation(animation);
	}
}
