/*
 * Builds a floating back-to-top button for a list and puts it in a new overlay layout added to the
 * parent of a given anchor view. attach creates the button and sizes it. It wires a click listener
 * that jumps the list to its first row and a touch listener that reloads the button's drawable. It
 * then asks addOverlayContainer for the host layout and adds the button there.
 */
package com.evnora.android.navigation;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.evnora.android.R;
import com.evnora.android.ui.widget.BackToTopButton;
import com.renrelix.android.fw2.utils.CommonUtils;

/**
 * 返回顶部按钮帮助类
 */

public class BackToTopButtonHelper {

    /**
     * 添加返回顶部按钮
     * @param activity          activity，通过activity入口将返回顶部按钮添加到界面上
     * @param anchorView        锚点视图，返回顶部按钮树视图的一个节点，返回顶部按钮依附该视图而添加
     * @param listView          listview，该对象必须出现在锚点视图的视图树中，即锚点视图是该对象的父、兄弟、祖先兄弟节点
     * @param eventId           事件id
     */
    public static void attach(Activity activity, View anchorView, ListView listView, int eventId) {
        // Any null argument makes the call a no-op, so nothing is added to the view tree.
        if (CommonUtils.isNull(anchorView) || CommonUtils.isNull(listView)
                || CommonUtils.isNull(activity) || CommonUtils.isNull(listView)) {
            return;
        }

        // 创建回到顶部按钮实例
        BackToTopButton backToTopButton = new BackToTopButton(activity);

        // 设置背景图片
        backToTopButton.setDrawable(activity.getResources().getDrawable(R.drawable.ic_back_top));

        // 设置尺寸位置
        int width = (int) (100 * activity.getResources().getDisplayMetrics().density);
        // The button is a square of 100dp: at density 2.0 both sides are 200 px. The two rules pin
        // it to the overlay's bottom-right corner.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        backToTopButton.setLayoutParams(layoutParams);

        // 设置列表视图
        backToTopButton.setListView(listView);

        // 设置点击事件
        backToTopButton.setOnClickListener(new BackToTopClickListener(listView, eventId));

        // 设置触摸事件
        backToTopButton.setOnTouchListener(new BackToTopTouchListener(backToTopButton, activity));

        // 将按钮依附于锚点视图
        ViewGroup overlayViewGroup = addOverlayContainer(anchorView, activity);
        // addOverlayContainer returns null only for a null anchor or context, and both are ruled
        // out above, so in practice the button is added.
        if (!CommonUtils.isNull(overlayViewGroup)) {
            overlayViewGroup.addView(backToTopButton);
        }
    }

    private static ViewGroup addOverlayContainer(View anchorView, Context context) {
        if (CommonUtils.isNull(anchorView) || CommonUtils.isNull(context)) {
            return null;
        } else {
            // The anchor must already have a parent that is a ViewGroup. The new layout is
            // appended after the parent's existing children, and every call adds another one.
            ViewGroup anchorViewParent = (ViewGroup) anchorView.getParent();
            RelativeLayout layout = new RelativeLayout(context);
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT constants, so the overlay is as wide
            // as its parent and as tall as its content.
            android.widget.RelativeLayout.LayoutParams params = new android.widget.RelativeLayout.LayoutParams(
                    -1, -2);
            layout.setLayoutParams(params);
            // Not clickable, so the overlay does not claim taps for itself.
            layout.setClickable(false);
            anchorViewParent.addView(layout);
            return layout;
        }
    }

}
