/*
 * Lays out tag chips left to right and wraps to a new row when the next chip would pass the
 * content width. onMeasure and onLayout run the same placement walk, so the measured height
 * matches the laid-out rows. setTags rebuilds all chips and wires each to the click listener.
 */
package com.evnora.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Tags as chips laid out in rows that wrap.
 */
public class TagGroup extends ViewGroup {

    public interface OnTagClickListener {
        void onTagClick(String tag);
    }

    /**
     * Gap in pixels between chips on a row and between rows.
     */
    private static final int SPACING = 16;

    private OnTagClickListener onTagClickListener;

    public TagGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    /**
     * Each call replaces every chip. Each click handler keeps its own tag and reads the listener
     * at click time, so a listener set later still works.
     */
    public void setTags(List<String> tags) {
        removeAllViews();
        for (final String tag : tags) {
            TextView chip = new TextView(getContext());
            chip.setText(tag);
            chip.setTextColor(Color.WHITE);
            chip.setPadding(24, 12, 24, 12);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagClickListener != null) {
                        onTagClickListener.onTagClick(tag);
                    }
                }
            });
            addView(chip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Returns null for an index past the last chip.
     */
    public TextView getTagAt(int index) {
        return (TextView) getChildAt(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test puts a chip wider than the row alone on its own row instead of
            // wrapping forever. Example: content width 300 with chips 120, 120 and 100 wide. The
            // first chip is at 0 and x becomes 136. The second fits at 136 (256 is not over 300)
            // and x becomes 272. The third wraps, since 372 is over 300.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + SPACING;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The width is always the full spec size; with no chips, the height is only the vertical
        // padding.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), y + rowHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // This must use the same wrap test as onMeasure, or chips would land outside the
            // measured height.
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + SPACING;
                rowHeight = 0;
            }
            int left = getPaddingLeft() + x;
            int top = getPaddingTop() + y;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + SPACING;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
