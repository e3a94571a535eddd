/*
 * Asks the fragment's presenter for the next page of the current channel when the list reports
 * that it has reached its end.
 */
package com.evnora.android.ui.videoList.view;

import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

class VideoLoadMoreListener implements LoadMoreListView.LoadMoreListener {
    final VideoFragment fragment;

    VideoLoadMoreListener(VideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // Does nothing once the fragment has no activity. pageIndex is increased before the
        // request, so a list at page 0 asks for page 1.
        if (CommonUtils.isNull(fragment.getActivity())) {
            return;
        }
        fragment.pageIndex++;
        fragment.presenter.loadChannelVideos(fragment.pageIndex,fragment.channelId,"1");
    }
}
