/*
 * Touch handler for the back-to-top button that reloads the button's drawable from the activity's
 * resources when a press starts and when it ends.
 */
package com.evnora.android.navigation;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.ui.widget.BackToTopButton;

final class BackToTopTouchListener implements View.OnTouchListener {
    final BackToTopButton backToTopButton;
    final Activity activity;

    BackToTopTouchListener(BackToTopButton backToTopButton, Activity activity) {
        this.backToTopButton = backToTopButton;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 触摸到按钮且有按住行为发生，则更改背景图片
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // DOWN事件发生时，更换背景图片
            int resId = R.drawable.ic_back_top;
            // Both branches load the same drawable resource. Other actions, such as ACTION_MOVE or
            // ACTION_CANCEL, leave the drawable as it is.
            backToTopButton.setDrawable(
                    activity.getResources().getDrawable(resId));
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // UP事件发生时，还原背景
            int resId = R.drawable.ic_back_top;
            backToTopButton.setDrawable(
                    activity.getResources().getDrawable(resId));
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs,
        // including the click that scrolls the list.
        return false;
    }
}
