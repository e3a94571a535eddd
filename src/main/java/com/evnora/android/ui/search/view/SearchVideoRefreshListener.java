/*
 * On pull-to-refresh, restarts the fragment's video search from page 0 with the current keyword.
 * It resets the same page field that the load-more listener increments.
 */
package com.evnora.android.ui.search.view;

import android.support.v4.widget.SwipeRefreshLayout;

import com.renrelix.android.fw2.utils.CommonUtils;

class SearchVideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SearchVideoFragment fragment;

    SearchVideoRefreshListener(SearchVideoFragment searchVideoFragment) {

        this.fragment = searchVideoFragment;
    }

    @Override
    public void onRefresh() {
        // Nothing happens once the fragment has no activity.
        if (!CommonUtils.isNull(this.fragment.getActivity())) {
            this.fragment.page = 0;
            this.fragment.presenter.searchVideo(this.fragment.page, this.fragment.keyword);
        }
    }
}
