/*
 * An ObservableListView that uses the shared LoadMoreFooter: each scroll may start a load, and
 * only stopLoadMore allows the next one.
 */
package com.evnora.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * An ObservableListView with the same load-more footer as LoadMoreListView.
 */
public class LoadMoreObserListView extends ObservableListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final LoadMoreFooter footer;
    private OnLoadMoreListener loadMoreListener;

    public LoadMoreObserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer adds its hidden row to this list as soon as the list is built.
        footer = new LoadMoreFooter(this);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        footer.enabled = enable;
    }

    public void stopLoadMore() {
        // This must be called after every load ends, or no later scroll can start another.
        footer.stop();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Because && short-circuits, the footer is not asked when no listener is set, so it never
        // shows and never marks itself loading.
        if (loadMoreListener != null && footer.startIfAtEnd(this)) {
            loadMoreListener.onLoadMore();
        }
    }
}
