/*
 * Shows a short text hint that slides in from the top, drawn in a full-size layer added to the
 * anchor view's parent. showHint builds a centered TextView inside a LinearLayout, adds that to a
 * new overlay and starts the slide-in animation. It then posts a HintHideTask to run one second
 * later. The task slides the hint out, and its HintHideListener calls removeOverlay, so the
 * overlay lives from showHint until that animation ends.
 */
package com.evnora.android.ui.dlg;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnora.android.R;
import com.renrelix.android.fw2.utils.CommonUtils;

public class ToastHelper {
	/**
	 * Delay in milliseconds before the hide task runs. The slide-out time comes on top of this.
	 */
	private static final long DISPLAY_DURATION_MS = 1000;
	/**
	 * Passed to setTextSize, which treats the value as scaled pixels.
	 */
	private static final int TEXT_SIZE_SP = 14;
	
	public static void showHint(View anchorView, String text) {
		// A null anchor, a null context or empty text shows nothing.
		if (CommonUtils.isNull(anchorView) || CommonUtils.isNull(anchorView.getContext()) || CommonUtils.isEmpty(text))
			return;
		
		Context context = anchorView.getContext();
		
		if (CommonUtils.isNull(context))
			return;
		
		final TextView hintView = new TextView(context);
		hintView.setText(text);
		hintView.setTextSize(TEXT_SIZE_SP);
		hintView.setGravity(Gravity.CENTER);
		
		LinearLayout.LayoutParams wrap_parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams wrap_wrap = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 
				LinearLayout.LayoutParams.WRAP_CONTENT);
		
		wrap_parent.setMargins(0, 0, 0, 0);
		
		final LinearLayout layout = new LinearLayout(context);
		layout.setLayoutParams(wrap_parent);
		
		hintView.setLayoutParams(wrap_wrap);
		layout.setGravity(Gravity.CENTER);
		layout.addView(hintView);
		
		// Converts eight density-independent pixels to pixels, truncated: density 1.5 gives 12,
		// and density 2.75 gives 22.
		int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
		
		hintView.setPadding(0, padding, 0, padding);
		hintView.setBackgroundColor(context.getResources().getColor(R.color.bg2));
		hintView.setTextColor(context.getResources().getColor(R.color.TxtTitle));
		
		// the hint is shown in a new full-size layer added to the anchor's parent
		final ViewGroup overlay = createOverlay(anchorView, context);
		
		overlay.addView(layout);
		
		final Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_top);
		hintView.startAnimation(animation);
		
		// The Handler is created on the calling thread, so showHint must run on a thread with a
		// Looper, normally the UI thread.
		Handler handler = new Handler();
		
		// Each call creates its own overlay and task, so hints shown within one second stack as
		// separate layers.
		handler.postDelayed(new HintHideTask(context, overlay, hintView), DISPLAY_DURATION_MS);
	}
	
	private static ViewGroup createOverlay(View anchorView, Context context) {
		// The anchor's parent must be a ViewGroup. The overlay is added as its last child, so it
		// draws above the anchor's siblings.
		final ViewGroup target = (ViewGroup) anchorView.getParent();
		final LinearLayout overlay = new LinearLayout(context);
		overlay.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		
		target.addView(overlay);
		
		return overlay;
	}
	
	static void removeOverlay(ViewGroup overlay) {
		if (CommonUtils.isNull(overlay) || CommonUtils.isNull(overlay.getContext()))
			return;
		
		// Expects the overlay to still be attached to the ViewGroup that createOverlay added it
		// to.
		ViewGroup target = (ViewGroup) overlay.getParent();
		
		target.removeView(overlay);
	}
}
