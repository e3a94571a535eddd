/*
 * Handles pull-to-refresh by asking the fragment's presenter for page 0 and recording a tracking
 * event, unless the fragment has no activity.
 */
package com.evnora.android.ui.videoList.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.evnora.android.R;
import com.evnora.android.navigation.EventTracker;
import com.renrelix.android.fw2.utils.CommonUtils;

class IndexRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final IndexVideoFragment fragment;

    IndexRefreshListener(IndexVideoFragment f) {
        fragment = f;
    }

    @Override
    public void onRefresh() {
        if (!CommonUtils.isNull(fragment.getActivity())) {
            fragment.pageIndex = 0;
            // -1 never equals page 0, so onLoaded shows the new-video hint after every refresh.
            fragment.savedPage = -1;
            fragment.presenter.loadVideos(fragment.pageIndex);
            EventTracker.trackEventByResId(R.string.event_type_home, R.string.event_home_pull);
        }
    }
}
