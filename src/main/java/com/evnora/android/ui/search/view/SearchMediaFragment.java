/*
 * Shows the media accounts found for a search keyword in a pull-to-refresh list that can load more
 * pages. The keyword is read from SearchFragment's box when the view is built. initDatas fetches
 * the first page through SearchMediaPresenter unless the adapter already holds items. onSuccess
 * drops entries already in the adapter, puts the rest at the top for page 0 or at the end
 * otherwise, and turns load-more on only for a full page. refreshListView, called by
 * SearchResultFragment with a new keyword, clears the list and starts over from page 0.
 */
package com.evnora.android.ui.search.view;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evnora.android.R;
import com.evnora.android.adapter.MediaAdapter;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.constant.Constants;
import com.evnora.android.impl.OnClickRefreshImpl;
import com.evnora.android.navigation.DomainFilter;
import com.evnora.android.ui.dlg.ToastHelper;
import com.evnora.android.ui.search.m.MediaDomain;
import com.evnora.android.ui.search.presenter.SearchMediaPresenter;
import com.evnora.android.ui.search.presenter.SearchMediaPresenterImpl;
import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

public class SearchMediaFragment extends MultiStateFragment implements OnClickRefreshImpl, SearchMediaCallback {

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreListView listView;
    private MediaAdapter adapter;
    SearchMediaPresenter presenter;
    /**
     * Search text. When it is null or empty, no request is made and the empty view is shown.
     */
    String keyword;
    private View footerView;
    /**
     * Page index sent to searchMedia. A value of 0 selects prepending and the hint toast in
     * onSuccess.
     */
    int page = 0;


    @Override
    protected int obtainCreateViewID() {
        return R.layout.view_refresh_listview;
    }

    @Override
    protected void initViews(View rootView) {
        // The fragment at frl_search in the activity must be a SearchFragment, or keyword stays
        // unset. This reads the box text at view creation, and later keywords arrive through
        // refreshListView.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frl_search);
        if(fragment instanceof SearchFragment)
        {
           keyword = ((SearchFragment)fragment).getKeyword();

        }
         refreshLayout = (SwipeRefreshLayout)findView(R.id.swl_refresh);
         listView = (LoadMoreListView)findView(R.id.lsv_load_more);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setPadding(0, 0, 0, 0);
        // A view created again keeps the adapter, with every page loaded so far.
        if (CommonUtils.isNull(adapter)) {
            adapter = new MediaAdapter(getActivity(),keyword);
        }
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setLoadMoreListener(loadMoreListener);
        listView.setPullLoadEnable(true);
    }



    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SearchMediaRefreshListener(this);

    private LoadMoreListView.LoadMoreListener loadMoreListener = new SearchMediaLoadMoreListener(this);

    @Override
    protected void initEvents(View rootView) {
    }


    @Override
    protected void initDatas() {

        // The presenter is created even with no keyword, for retry() and refreshListView().
        presenter= new SearchMediaPresenterImpl(this);
        if(CommonUtils.isEmpty(keyword))
        {
             showEmptyView();
        }
        else
        {
            // An adapter kept across a view rebuild already holds results, so no request is sent
            // again.
            if(adapter.getCount()==0)
                 presenter.searchMedia(page, keyword);
            else
                 showContentView();
        }
    }


    private View getFooterView() {
        if (footerView == null) {
            footerView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.view_list_bottom, null);
            footerView.setLayoutParams(new AbsListView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return footerView;
    }


    @Override
    public void onFailure(Exception exception) {

        showErroView();
    }

    @Override
    public void onEmpty() {
        showEmptyView("亲，没有你要的搜索结果");
    }

    @Override
    public void onSuccess(List<MediaDomain> mediaDomains) {
        if (!CommonUtils.isNull(getActivity())) {

           // Stops both the pull-refresh spinner and the load-more footer, whichever one started
           // the request.
           refreshLayout.setRefreshing(false);
            listView.stopLoadMore();

            // A result at least Constants.PAGE_SIZE long keeps load-more on, and a shorter one
            // means the last page was reached. PAGE_SIZE is a string, so it must parse as an int.
            boolean isLoadMore = mediaDomains.size() >= Integer.parseInt(Constants.PAGE_SIZE) ? true
                    : false;
           listView.setPullLoadEnable(isLoadMore);

            // Keeps only media not already in the adapter, so a page that is loaded again adds no
            // duplicates.
            List<MediaDomain> uniqueMediaDomains = DomainFilter.excludeMedia(
                    adapter.getItems(), mediaDomains);
            if (CommonUtils.isNotNull(uniqueMediaDomains)) {
                // Example: if page 0 returns 5 new items, they go to the top and a hint shows the
                // count 5. If page 0 has no new items, the up-to-date hint is shown. Later pages
                // are appended without a hint.
                if (page == 0) {
                    adapter.prependItems(uniqueMediaDomains);
                } else {
                    adapter.appendItems(uniqueMediaDomains);
                }

                if (page == 0) {
                    if (uniqueMediaDomains.size() > 0) {
                        ToastHelper.showHint(refreshLayout,
                                "发现" + uniqueMediaDomains.size() + "个媒体号");
                    } else {
                        ToastHelper.showHint(refreshLayout, "已经是最新啦");
                    }
                }
            }

            // Runs even when the filter returns null, so every successful response replaces the
            // loading view with the content view.
            showContentView();
        }
    }

    @Override
    protected void retry() {
        // Repeats the last request with the same page and keyword.
        presenter.searchMedia(page,keyword);
    }

    @Override
    public void refreshListView(String keyword) {
        if(!CommonUtils.isNull(getActivity())) {
            this.keyword=keyword;
            // The adapter also gets the new keyword, before its items are cleared and the first
            // page is requested.
            adapter.setKeyword(this.keyword);
            adapter.clearItems();
            page = 0;
            presenter.searchMedia(page,keyword);
            showLodingView();
        }
    }
}
