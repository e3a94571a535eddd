/*
 * Loads the next page of media results for the fragment's keyword when the list reaches its end.
 * It bumps the fragment's shared page counter before asking the presenter.
 */
package com.evnora.android.ui.search.view;

import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

class SearchMediaLoadMoreListener implements LoadMoreListView.LoadMoreListener {

    final SearchMediaFragment fragment;

    SearchMediaLoadMoreListener(SearchMediaFragment searchMediaFragment) {

        this.fragment = searchMediaFragment;
    }

    @Override
    public void onLoadMore() {
        // While the fragment has no activity, nothing is requested and page is left unchanged.
        if (!CommonUtils.isNull(this.fragment.getActivity())) {
            this.fragment.page++;
            this.fragment.presenter.searchMedia(this.fragment.page, this.fragment.keyword);
        }
    }
}
