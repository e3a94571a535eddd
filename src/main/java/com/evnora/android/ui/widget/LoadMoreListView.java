package com.evnora.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView with a loading footer; when a scroll brings the end of the list into view while
 * pull-load is enabled it calls its LoadMoreListener once, until stopLoadMore.
 */
public class LoadMoreListView extends ListView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private final LoadMoreFooter footer;
    private LoadMoreListener loadMoreListener;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new LoadMoreFooter(this);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        footer.enabled = enable;
    }

    public void stopLoadMore() {
        footer.stop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (loadMoreListener != null && footer.startIfAtEnd(this)) {
            loadMoreListener.onLoadMore();
        }
    }
}
