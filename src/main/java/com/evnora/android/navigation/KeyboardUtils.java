/*
 * Makes taps outside text fields close the soft keyboard for an activity. installKeyboardDismiss
 * moves the decor view's first child into a TouchOutsideHideLayout that fills the decor view. That
 * layout gathers every EditText in its subtree when attached to the window and forgets them when
 * detached. On each ACTION_DOWN it checks whether the touch point lies inside any of their visible
 * rectangles, and hides the keyboard when it does not.
 */
package com.evnora.android.navigation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import java.util.ArrayList;

/**
 * 键盘帮助类
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * 安装键盘消失功能
     *
     * @param activity activity实例
     */
    public static void installKeyboardDismiss(Activity activity) {
        if (activity != null) {
            final View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
                ViewGroup layout = (ViewGroup) decorView;
                if (layout.getChildCount() > 0) {
                    final View child = layout.getChildAt(0);
                    // All decor children are removed, but only the first is moved into the
                    // wrapper. It keeps its original layout params, so its size rules carry over.
                    layout.removeAllViews();
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    TouchOutsideHideLayout contentLayout = new TouchOutsideHideLayout(activity.getApplicationContext());
                    contentLayout.addView(child, params);
                    ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    // The wrapper fills the decor view, so it sees every touch aimed at the
                    // content.
                    layout.addView(contentLayout, contentParams);
                }
            }
        }
    }

    /**
     * 点击键盘外区域键盘隐藏布局类
     */
    private static class TouchOutsideHideLayout extends FrameLayout {

        /**
         * Null until the first attach and set back to null on detach. It holds only the EditTexts
         * present at attach time, so fields added later are not seen.
         */
        private ArrayList<EditText> editTexts;

        public TouchOutsideHideLayout(Context context) {
            super(context);
        }

        public TouchOutsideHideLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public TouchOutsideHideLayout(Context context, AttributeSet attrs,
                                      int defStyle) {
            super(context, attrs, defStyle);
        }

        @SuppressLint("NewApi")
        public TouchOutsideHideLayout(Context context, AttributeSet attrs,
                                      int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            collectEditTexts(this);
        }

        @Override
        protected void onDetachedFromWindow() {
            clearEditTexts();
            super.onDetachedFromWindow();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Only the start of a gesture is checked, so the keyboard is hidden at most once per
            // tap rather than on every move.
            if (ev.getAction() == MotionEvent.ACTION_DOWN && isTouchOutsideEditTexts(ev)) {
                hideKeyboard();
            }
            // Returning super's result lets the touch continue to the children, so the tapped view
            // still gets its event.
            return super.onInterceptTouchEvent(ev);
        }

        /**
         * Depth-first walk over the subtree. ViewGroups are descended into, EditTexts are
         * recorded, and the contains check keeps a repeated walk from adding duplicates.
         */
        private void collectEditTexts(View view) {
            if (editTexts == null) {
                editTexts = new ArrayList<EditText>();
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                final int count = group.getChildCount();
                for (int i = 0; i < count; i++) {
                    collectEditTexts(group.getChildAt(i));
                }
            } else if (view instanceof EditText) {
                EditText editText = (EditText) view;
                if (!editTexts.contains(editText)) {
                    editTexts.add(editText);
                }
            }
        }

        private void clearEditTexts() {
            if (editTexts != null) {
                editTexts.clear();
                editTexts = null;
            }
        }

        private void hideKeyboard() {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides any input method open for this window's token; flags 0 adds no extra
            // conditions.
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }

        private boolean isTouchOutsideEditTexts(MotionEvent ev) {
            // With no fields collected, a touch never counts as outside, so the keyboard is left
            // alone.
            if (editTexts == null || editTexts.isEmpty()) {
                return false;
            }
            final int x = (int) ev.getX();
            final int y = (int) ev.getY();
            Rect rect = new Rect();
            for (EditText editText : editTexts) {
                // A touch inside any collected field's visible rectangle counts as inside and ends
                // the search with false.
                editText.getGlobalVisibleRect(rect);
                if (rect.contains(x, y)) {
                    return false;
                }
            }
            return true;
        }
    }

}
