/*
 * An image button that starts hidden and follows a ListView's scrolling. It shows itself once the
 * first visible row is past position 0 and hides again at the top.
 */
package com.evnora.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * A button that shows once its list is scrolled down from the top.
 */
public class BackToTopButton extends ImageView implements AbsListView.OnScrollListener {

    public BackToTopButton(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public void setDrawable(Drawable drawable) {
        setImageDrawable(drawable);
    }

    /**
     * It becomes the list's only OnScrollListener, replacing any listener set before.
     */
    public void setListView(ListView listView) {
        listView.setOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Header views count as positions, so a partly scrolled first row still gives 0 and keeps
        // the button hidden.
        setVisibility(firstVisibleItem > 0 ? VISIBLE : GONE);
    }
}
