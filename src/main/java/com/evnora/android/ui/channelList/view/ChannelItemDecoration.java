/*
 * Adds spacing around grid cells, with extra space above the first row.
 */
package com.evnora.android.ui.channelList.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ChannelItemDecoration extends RecyclerView.ItemDecoration {

    private int verticalSpacing;
    private int horizontalSpacing;

    public ChannelItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        // Layout positions 0 and 1 form the first row of the two-column grid. With verticalSpacing
        // 8 they get 16 on top and every other cell gets 8; each cell also adds 8 below, so rows
        // end up 16 apart.
        if (parent.getChildLayoutPosition(view) == 0 || parent.getChildLayoutPosition(view) == 1) {
            outRect.top = verticalSpacing * 2;
        } else {
            outRect.top = verticalSpacing * 1;
        }
        outRect.bottom = verticalSpacing * 1;
        outRect.left = horizontalSpacing * 1;
        outRect.right = horizontalSpacing * 1;
    }
}
