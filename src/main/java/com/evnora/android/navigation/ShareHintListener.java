/*
 * Once a layout pass has happened, covers the window with a dimmed overlay that leaves a round
 * hole near the share button's left side and shows a share indicator under it. The overlay uses
 * HintGuide's share drawable. It is handed, along with this listener, to a click listener that
 * removes it and moves on to the collect hint; collectView is carried only for that next step.
 */
package com.evnora.android.navigation;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evnora.android.R;

final class ShareHintListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View anchor;
    final Activity activity;
    final View collectView;

    ShareHintListener(View anchor, Activity activity, View collectView) {
        this.anchor = anchor;
        this.activity = activity;
        this.collectView = collectView;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistering before building means later layout passes, including the one this overlay
        // triggers, add no further overlays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        RelativeLayout hintLayout = new RelativeLayout(activity);
        hintLayout.setClickable(true);
        // MATCH_PARENT both ways. Being clickable, the overlay takes every tap until it is
        // removed.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -1);
        hintLayout.setLayoutParams(layoutParams);

        /*设置背景图片*/
        hintLayout.setBackgroundDrawable(HintGuide.createShareHintDrawable(anchor,
                decorView.getWidth(),
                decorView.getHeight()));

        /*添加分享指示器*/
        ImageView shareIndicator = new ImageView(activity);
        shareIndicator.setImageResource(R.drawable.ic_share_indicator);
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int vh = anchor.getHeight();
        int vw = anchor.getWidth();
        // A 10dp gap below the anchor: at density 2.0, an anchor at y=500 with height 40 puts the
        // indicator's top at 560.
        int margin = (int) (10 * activity.getResources().getDisplayMetrics().density);
        indicatorLayoutParams.topMargin = y + vh + margin;
        // The indicator starts at the anchor's left edge in the window.
        indicatorLayoutParams.leftMargin = x;
        shareIndicator.setLayoutParams(indicatorLayoutParams);
        hintLayout.addView(shareIndicator);

        hintLayout.setOnClickListener(new ShareHintClickListener(this, decorView, hintLayout));
        // 加入布局视图中
        decorView.addView(hintLayout);
    }
}
