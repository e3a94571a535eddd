/*
 * Waits for a layout pass, then covers the whole window with a dimmed overlay that leaves a round
 * hole over the collect button and shows an indicator image just below it. The overlay's
 * background comes from HintGuide, and the indicator is placed from the anchor's window
 * coordinates. The overlay is handed to a click listener that removes it. Running on layout means
 * the anchor's size and position are known when they are read.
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

final class CollectHintListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final View anchor;
    final Activity activity;

    CollectHintListener(View anchor, Activity activity) {
        this.anchor = anchor;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Removed first so the overlay is added only once, even though adding it triggers
            // another layout pass. It is removed from the window's observer, where it was added:
            // once the anchor row has left the window, the anchor's own observer is another one.
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            activity.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        RelativeLayout hintLayout = new RelativeLayout(activity);
        hintLayout.setClickable(true);
        // -1 by -1 means MATCH_PARENT both ways, so the overlay fills the decor view. Being
        // clickable, it takes every tap until it is removed.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(-1, -1);
        hintLayout.setLayoutParams(layoutParams);

        /*设置背景图片*/
        hintLayout.setBackgroundDrawable(HintGuide.createCollectHintDrawable(anchor,
                decorView.getWidth(),
                decorView.getHeight()));

        /*添加收藏指示器*/
        ImageView collectIndicator = new ImageView(activity);
        collectIndicator.setImageResource(R.drawable.ic_save_indicator);
        RelativeLayout.LayoutParams indicatorLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        indicatorLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];
        int vh = anchor.getHeight();
        int vw = anchor.getWidth();
        // The indicator's top sits at the anchor's bottom edge: an anchor at y=300 with height 48
        // gives a top margin of 348.
        indicatorLayoutParams.topMargin = y + vh;
        double margin = 0.45;
        // The right margin is 45% of the anchor width, measured from the overlay's right edge; a
        // 200 px wide anchor gives 90 px.
        indicatorLayoutParams.rightMargin = (int) (margin * vw);
        collectIndicator.setLayoutParams(indicatorLayoutParams);
        hintLayout.addView(collectIndicator);

        hintLayout.setOnClickListener(new CollectHintClickListener(this, decorView, hintLayout));
        // 加入布局视图中
        decorView.addView(hintLayout);
    }
}
