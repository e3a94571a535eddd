/*
 * Requests the next page of a media account's videos when the list asks for more.
 */
package com.evnora.android.ui.mediaaccount.view;

import com.evnora.android.ui.widget.LoadMoreObserListView;

class LoadMoreListener implements LoadMoreObserListView.OnLoadMoreListener {
    final MediaFragment fragment;

    LoadMoreListener(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so the first load-more asks for page 1 after the
        // initial page 0.
        fragment.page++;
        fragment.videoPresenter.loadChannelVideos(fragment.page, fragment.searchKey, fragment.pageType);
    }
}
