package com.evnora.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

/**
 * An ObservableListView with the same load-more footer as LoadMoreListView.
 */
public class LoadMoreObserListView extends ObservableListView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private OnLoadMoreListener loadMoreListener;
    private boolean pullLoadEnable;
    private boolean loading;

    public LoadMoreObserListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = LoadMoreListView.createFooter(context);
        addFooterView(footer, null, false);
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void stopLoadMore() {
        loading = false;
        footer.setVisibility(View.GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (pullLoadEnable && !loading && loadMoreListener != null && LoadMoreListView.reachedEnd(this)) {
            loading = true;
            footer.setVisibility(View.VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }
}
