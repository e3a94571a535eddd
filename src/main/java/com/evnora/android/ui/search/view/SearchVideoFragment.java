/*
 * Shows the videos found for a search keyword in a pull-to-refresh list with load-more, like the
 * media tab but with a broadcast hook. A local ACTION_VIDEO_CHANGED broadcast only raises a flag.
 * The next onResume redraws the list once and clears the flag, so changes made elsewhere appear
 * when the user returns. initViews registers the receiver and binds the list, initDatas reads the
 * keyword and fetches the first page unless the adapter has items, and refreshListView restarts
 * from page 0 with a new keyword.
 */
package com.evnora.android.ui.search.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.constant.Constants;
import com.evnora.android.impl.OnClickRefreshImpl;
import com.evnora.android.navigation.BackToTopButtonHelper;
import com.evnora.android.navigation.DomainFilter;
import com.evnora.android.ui.dlg.ToastHelper;
import com.evnora.android.ui.search.presenter.SearchVideoPresenter;
import com.evnora.android.ui.search.presenter.SearchVideoPresenterImpl;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.view.CachedVideoAdapter;
import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

public class SearchVideoFragment extends MultiStateFragment implements OnClickRefreshImpl, SearchVideoCallback {

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreListView listView;
    private CachedVideoAdapter adapter;

    SearchVideoPresenter presenter;
    String keyword;
    private VideoChangedReceiver videoChangedReceiver;

    int page = 0;


    @Override
    protected int obtainCreateViewID() {
        return R.layout.view_refresh_listview;
    }

    @Override
    protected void initViews(View rootView) {
        // 注册视频改变的广播接收器。
        IntentFilter changedFilter = new IntentFilter();
        changedFilter.addAction(Constants.Broadcast.ACTION_VIDEO_CHANGED);
        // A view created again first unregisters the receiver of the view before it; the last one
        // is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(videoChangedReceiver);
        videoChangedReceiver = new VideoChangedReceiver();
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(videoChangedReceiver, changedFilter);

        refreshLayout = (SwipeRefreshLayout)findView(R.id.swl_refresh);
        listView = (LoadMoreListView)findView(R.id.lsv_load_more);
        // The gap between rows is the list_item_height dimension in pixels, truncated to a whole
        // number by the int cast.
        int dividerHeight = (int) getResources().getDimension(
                R.dimen.list_item_height);

        listView.setDivider(null);
        listView.setDividerHeight(dividerHeight);
        listView.setPadding(0, 0, 0, 0);
        // A view created again keeps the adapter, with every page loaded so far.
        if (CommonUtils.isNull(adapter)) {
            adapter = new CachedVideoAdapter(getActivity());
        }
        listView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setLoadMoreListener(loadMoreListener);
        listView.setPullLoadEnable(true);

        // Attached on every view creation, to this view's refresh layout and list.
        BackToTopButtonHelper.attach(getActivity(), refreshLayout, listView,
                R.string.event_type_home);
    }



    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SearchVideoRefreshListener(this);

    private LoadMoreListView.LoadMoreListener loadMoreListener = new SearchVideoLoadMoreListener(this);

    @Override
    protected void initEvents(View rootView) {
    }


    @Override
    protected void initDatas() {

        // The keyword is read here in initDatas, while the media tab reads it in initViews. Both
        // take the text in SearchFragment's box at that moment.
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.frl_search);
        if(fragment instanceof SearchFragment)
        {
            keyword = ((SearchFragment)fragment).getKeyword();

        }

        // The presenter is created even with no keyword, for retry() and refreshListView().
        presenter= new SearchVideoPresenterImpl(this);
        if(CommonUtils.isEmpty(keyword))
        {
            showEmptyView();
        }
        else
        {
            // Results kept by the adapter across a view rebuild are shown as they are, without a
            // new request.
            if(adapter.getCount()==0)
                presenter.searchVideo(page, keyword);
            else
                showContentView();
        }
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
    public void onSuccess(List<VideoDomain> videoDomains) {
        if (!CommonUtils.isNull(getActivity())) {
            refreshLayout.setRefreshing(false);

            // A result at least Constants.PAGE_SIZE long keeps load-more on, and a shorter one
            // ends paging. PAGE_SIZE must parse as an int.
            boolean isLoadMore = videoDomains.size() >= Integer.parseInt(Constants.PAGE_SIZE) ? true
                    : false;
            listView.setPullLoadEnable(isLoadMore);
            listView.stopLoadMore();


            // Keeps only videos not already in the adapter, so a page that is loaded again adds no
            // duplicates.
            List<VideoDomain> uniqueVideoDomains = DomainFilter.excludeVideos(
                    adapter.getItems(), videoDomains);
            if (CommonUtils.isNotNull(uniqueVideoDomains)) {
                // Example: if page 0 returns 3 new videos, they go first and the hint shows the
                // count 3. If none are new, the up-to-date hint is shown. Later pages are appended
                // without a hint.
                if (page == 0) {
                    adapter.prependItems(uniqueVideoDomains);
                } else {
                    adapter.appendItems(uniqueVideoDomains);
                }
                if (page == 0) {
                    if (uniqueVideoDomains.size() > 0) {
                        ToastHelper.showHint(refreshLayout,
                                "发现" + uniqueVideoDomains.size() + "条新视频");
                    } else {
                        ToastHelper.showHint(refreshLayout, "已经是最新啦");
                    }
                }
            }


            // Scrolls back to the top after a first page; a later page keeps the scroll position.
            if (page == 0) {
                listView.setSelection(0);
            }
            showContentView();
        }
    }

    @Override
    protected void retry() {
        // Repeats the last request with the same page and keyword.
        presenter.searchVideo(page,keyword);
    }


    /**
     * Set to 1 by the receiver when a video-changed broadcast arrives, then read and reset to 0 in
     * onResume. A value of 0 means no redraw is pending.
     */
    private int pendingRefresh = 0;

    private class VideoChangedReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent or any other action leaves the flag as it was.
            if (CommonUtils.isNull(intent)) {
                return;
            }
            String action = intent.getAction();
            if (Constants.Broadcast.ACTION_VIDEO_CHANGED.equals(action)) {
                pendingRefresh = 1;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when items are listed. The flag is cleared in every case, so any number of
        // broadcasts before a resume cause at most one redraw.
        if (1 == pendingRefresh) {
            if (CommonUtils.isNotNull(adapter) && adapter.getCount() > 0) {
                adapter.notifyDataSetChanged();
            }
        }
        pendingRefresh = 0;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that belongs to the last view, before the base class is
        // destroyed.
        LocalBroadcastManager.getInstance(getActivity())
                .unregisterReceiver(videoChangedReceiver);

        super.onDestroy();
    }

    @Override
    public void refreshListView(String keyword) {
        if(!CommonUtils.isNull(getActivity())) {
            // Unlike the media tab, the adapter is not given the keyword. The old items are
            // cleared before the first page of the new search is requested.
            this.keyword=keyword;
            adapter.clearItems();
            page = 0;
            presenter.searchVideo(page,keyword);
            // The loading view is shown after the request is sent, and a later onSuccess, onEmpty
            // or onFailure replaces it.
            showLodingView();
        }
    }

}
