package com.evnora.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a loading footer; when the end of the list comes into view while pull-load is
 * enabled it calls its LoadMoreListener once, until stopLoadMore.
 */
public class LoadMoreListView extends ListView {

    public interface LoadMoreListener {
        void onLoadMore();
    }

    private final TextView footer;
    private LoadMoreListener loadMoreListener;
    private boolean pullLoadEnable;
    private boolean loading;

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = createFooter(context);
        addFooterView(footer, null, false);
    }

    static TextView createFooter(Context context) {
        TextView footer = new TextView(context);
        footer.setText("加载中…");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setVisibility(View.GONE);
        return footer;
    }

    /** True when a list with items shows its last row. */
    static boolean reachedEnd(ListView list) {
        return list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()
                && list.getLastVisiblePosition() >= list.getCount() - 1;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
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
        if (pullLoadEnable && !loading && loadMoreListener != null && reachedEnd(this)) {
            loading = true;
            footer.setVisibility(View.VISIBLE);
            loadMoreListener.onLoadMore();
        }
    }
}
