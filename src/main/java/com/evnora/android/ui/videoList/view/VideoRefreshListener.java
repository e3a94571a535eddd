/*
 * Restarts the fragment's channel list from the first page when the user pulls to refresh.
 */
package com.evnora.android.ui.videoList.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.renrelix.android.fw2.utils.CommonUtils;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final VideoFragment fragment;

    VideoRefreshListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        // A fragment with no activity is left untouched. Otherwise pageIndex goes back to 0 and
        // savedPage to -1 before page 0 is requested.
        if (CommonUtils.isNull(fragment.getActivity())) {
            return;
        }
        fragment.pageIndex = 0;
        fragment.savedPage = -1;
        fragment.presenter.loadChannelVideos(fragment.pageIndex,fragment.channelId,"1");
    }
}
