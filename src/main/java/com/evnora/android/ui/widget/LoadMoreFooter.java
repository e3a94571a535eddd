package com.evnora.android.ui.widget;

import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.android.R;

/**
 * The load-more state both load-more lists share: a loading footer that shows from the moment a
 * scroll brings the end of the list into view, while enabled, until the load stops. A layout
 * (such as the one after stop) starts no load.
 */
final class LoadMoreFooter {

    private final TextView footer;
    boolean enabled;
    private boolean loading;

    LoadMoreFooter(ListView list) {
        footer = new TextView(list.getContext());
        footer.setText(R.string.hint_loading);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, 24, 0, 24);
        footer.setVisibility(View.GONE);
        list.addFooterView(footer, null, false);
    }

    /** True, once per load, when a scroll shows a list's last row while enabled. */
    boolean startIfAtEnd(ListView list) {
        if (enabled && !loading && !list.isInLayout() && list.getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount()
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
