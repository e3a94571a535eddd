/*
 * Shows the home video list. initDatas fills the adapter from VideoCache when it holds videos, and
 * otherwise asks VideoListPresenter for page 0. Loaded pages come back through onLoaded, which
 * filters out what the adapter already has, caches the rest, and puts page 0 on top and later
 * pages at the bottom. IndexRefreshListener and IndexLoadMoreListener change pageIndex and
 * savedPage directly and call presenter, so these package-visible fields are state shared with
 * them. initDatas uses the adapter made in initViews, so it needs initViews to have run first.
 */
package com.evnora.android.ui.videoList.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.cache.VideoCache;
import com.evnora.android.constant.Constants;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.navigation.BackToTopButtonHelper;
import com.evnora.android.navigation.DomainFilter;
import com.evnora.android.ui.dlg.ToastHelper;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.presenter.VideoListPresenter;
import com.evnora.android.ui.videoList.presenter.VideoLoader;
import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

public class IndexVideoFragment extends MultiStateFragment implements VideoDataCallback {

    /**
     * Package-visible so ItemGuideRunnable can reach its first row.
     */
    LoadMoreListView listView;

    private SwipeRefreshLayout refreshLayout;
    private CachedVideoAdapter adapter;
    private IndexChangedReceiver changeReceiver;

    /**
     * Assigned in initDatas; the listeners and retry call it directly.
     */
    VideoLoader presenter;

    /**
     * The page most recently requested. 0 is the newest page: onLoaded prepends it, and refresh
     * and retry reset to it.
     */
    int pageIndex = 0;
    /**
     * The page read from saved state, -1 when there was none. When it equals 0, the first onLoaded
     * of page 0 shows no hint.
     */
    int savedPage = -1;

    private SwipeRefreshLayout.OnRefreshListener refreshListener  = new IndexRefreshListener(this);
    private LoadMoreListView.LoadMoreListener loadMoreListener    = new IndexLoadMoreListener(this);

    // Set to 1 when a video change broadcast arrives; consumed in onResume
    private int videoChanged = 0;

    public IndexVideoFragment() {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void retry() {
        // Starts again from page 0 and leaves savedPage as it is.
        pageIndex = 0;
        presenter.loadVideos(pageIndex);
    }

    @Override
    protected int obtainCreateViewID() {
        return R.layout.view_refresh_listview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Set before the superclass call; getInt falls back to -1 when the bundle has no "page"
        // key.
        if (savedInstanceState != null) {
            savedPage = savedInstanceState.getInt("page", -1);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("page", pageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews(View view) {

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Constants.Broadcast.ACTION_VIDEO_CHANGED);
        // A view created again first unregisters the receiver of the view before it; the last one
        // is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        changeReceiver = new IndexChangedReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, mFilter);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.swl_refresh);
        listView = (LoadMoreListView) findView(R.id.lsv_load_more);

        // setDivider(null) resets the divider height, so the height is set afterwards; rows are
        // then spaced by list_item_height pixels with nothing drawn between them.
        int dividerHeight = (int)getResources().getDimension(R.dimen.list_item_height);
        listView.setDivider(null);
        listView.setDividerHeight(dividerHeight);
        listView.setPadding(0, 0, 0, 0);

        // A new adapter each time the view is built; initDatas then refills it.
        adapter = new CachedVideoAdapter(getActivity());

        listView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshListener);
        listView.setLoadMoreListener(loadMoreListener);

        listView.setPullLoadEnable(true);

        BackToTopButtonHelper.attach(getActivity(), refreshLayout, listView, R.string.event_type_home);

    }

    @Override
    protected void initEvents(View view) {

    }

    @Override
    protected void initDatas() {
        presenter = new VideoListPresenter(this);
        // cached video != null
        if (CommonUtils.isNotNull(VideoCache.getInstance().loadVideos())
                && VideoCache.getInstance().loadVideos().size() > 0) {
            // Cached videos are shown without a request, and pageIndex stays 0.
            adapter.appendItems(VideoCache.getInstance().loadVideos());
            showContentView();
        } else {
            presenter.loadVideos(pageIndex);
        }
    }

    @Override
    public void showError(Exception ex) {
        showErroView();
    }

    @Override
    public void onLoaded(List<VideoDomain> videos, ApiResponse response) {
        if (isFragmentPageReady()) {
            // DomainFilter.excludeVideos compares the new page with the adapter's items; a null
            // result skips caching, the adapter update and the hint.
            List<VideoDomain> excludeVideos = DomainFilter.excludeVideos(adapter.getItems(), videos);
            if (CommonUtils.isNotNull(excludeVideos)) {
                VideoCache.getInstance().saveVideos(excludeVideos);
                // Page 0 is a refresh, so its videos go above the ones shown; later pages go
                // below.
                if (pageIndex == 0) {
                    adapter.prependItems(excludeVideos);
                } else {
                    adapter.appendItems(excludeVideos);
                }

                // Runs only for a page 0 that is not the restored page. After a refresh with 3 new
                // videos the hint counts 3, and with none it says the list is current.
                if (pageIndex != savedPage && pageIndex == 0) {
                    if (excludeVideos.size() > 0) {
                        ToastHelper.showHint(refreshLayout, "发现" + excludeVideos.size() + "条新视频");
                    } else {
                        ToastHelper.showHint(refreshLayout, "已经是最新啦");
                    }
                }

            }

            showContentView();

            showItemGuide();

            refreshLayout.setRefreshing(false);
            // Load-more stays enabled only while the filter returns a list.
            listView.setPullLoadEnable(CommonUtils.isNotNull(excludeVideos));
            listView.stopLoadMore();
        }

    }

    private void showItemGuide() {
        if (isFragmentPageReady()) {
            // Posted with a delay so the first list item is laid out
            getView().postDelayed(new ItemGuideRunnable(this), 500);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws once for any number of change broadcasts since the last resume, and only when
        // there are rows; the flag is cleared either way.
        if (videoChanged == 1
                && CommonUtils.isNotNull(adapter)
                && adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
        videoChanged = 0 ;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        super.onDestroy();
    }

    /**
     * Only records the change; redrawing waits for onResume.
     */
    private class IndexChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(!CommonUtils.isNull(intent)) {
                if(Constants.Broadcast.ACTION_VIDEO_CHANGED.equals(intent.getAction())){
                    videoChanged = 1;
                }
            }
        }
    }
}
