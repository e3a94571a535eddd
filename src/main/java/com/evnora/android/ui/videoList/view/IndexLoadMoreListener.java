/*
 * Responds to the list's load-more trigger by increasing the fragment's shared pageIndex before
 * asking its presenter for that page, so onLoaded sees a non-zero page and appends; it then
 * records a tracking event. Nothing happens when the fragment has no activity.
 */
package com.evnora.android.ui.videoList.view;

import com.evnora.android.R;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

class IndexLoadMoreListener implements LoadMoreListView.LoadMoreListener {

    final IndexVideoFragment fragment;

    IndexLoadMoreListener(IndexVideoFragment f) {
        fragment = f;
    }

    @Override
    public void onLoadMore() {
        if (!CommonUtils.isNull(fragment.getActivity())) {
            fragment.pageIndex++;
            fragment.presenter.loadVideos(fragment.pageIndex);
            EventTracker.trackEventByResId(R.string.event_type_home, R.string.event_home_load);
        }
    }
}
