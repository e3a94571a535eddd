package com.evnora.android.ui.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The load-more state both load-more lists share: a loading footer that shows from the moment the
 * end of the list comes into view, while enabled, until the load stops.
 */
final class LoadMoreFooter {

    private final TextView footer;
    boolean enabled;
    private boolean loading;

    LoadMoreFooter(ListView list) {
        footer = new TextView(list.getContext());
        footer.setText("加载中…");
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setVisibility(View.GONE);
        list.addFooterView(footer, null, false);
    }

    /** True, once per load, when a list with items shows its last row while enabled. */
    boolean startIfAtEnd(ListView list) {
        if (enabled && !loading && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()
                && list.getLastVisiblePosition() >= list.getCount() - 1) {
            loading = true;
            footer.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    void stop() {
        loading = false;
        footer.setVisibility(View.GONE);
    }
}
