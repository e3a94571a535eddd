/*
 * Shows the videos of one channel, passed in the arguments as a ChannelDomain under
 * Constants.BundleExtra.KEY_ENTITY. initDatas asks VideoListPresenter for the channel's videos
 * only when the adapter is empty. onLoaded filters out videos already shown, then prepends page 0
 * and appends later pages. The adapter is kept across view re-creation, so a rebuilt view shows
 * the pages already loaded without a request. A change broadcast sets videoChanged, which onResume
 * consumes to redraw the rows.
 */
package com.evnora.android.ui.videoList.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.constant.Constants;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.navigation.BackToTopButtonHelper;
import com.evnora.android.navigation.DomainFilter;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.evnora.android.ui.dlg.ToastHelper;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.presenter.VideoListPresenter;
import com.evnora.android.ui.videoList.presenter.VideoLoader;
import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

public class VideoFragment extends MultiStateFragment implements VideoDataCallback {

    private SwipeRefreshLayout refreshLayout;
    private LoadMoreListView listView;
    private CachedVideoAdapter adapter;

    /**
     * Taken from the channel in initDatas and reused by retry.
     */
    String channelId;
    /**
     * Created in initDatas only when the arguments carry a channel with a non-empty id; until then
     * it is null.
     */
    VideoLoader presenter;

    private VideoChangedReceiver changeReceiver;

    /**
     * pageIndex is the page last requested, 0 being the newest; savedPage is the page from saved
     * state, -1 when there was none.
     */
    int pageIndex = 0;
    int savedPage = -1;

    public VideoFragment() {

    }

    @Override
    protected int obtainCreateViewID() {
        return R.layout.view_refresh_listview;
    }

    /**
     * Both listeners get this fragment at construction, before any view exists.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new VideoRefreshListener(this);

    private LoadMoreListView.LoadMoreListener loadMoreListener = new VideoLoadMoreListener(this);

    /**
     * Set to 1 by a change broadcast; onResume clears it.
     */
    private int videoChanged = 0;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Set before the superclass call; -1 when the bundle has no "page" key.
            savedPage = savedInstanceState.getInt("page", -1);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // onViewCreated reads this back under the same key.
        outState.putInt("page", pageIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void initViews(View view) {

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Constants.Broadcast.ACTION_VIDEO_CHANGED);
        // A view created again first unregisters the receiver of the view before it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        changeReceiver = new VideoChangedReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, mFilter);

        refreshLayout = (SwipeRefreshLayout) findView(R.id.swl_refresh);
        listView = (LoadMoreListView) findView(R.id.lsv_load_more);

        // setDivider(null) resets the divider height, so the height is set afterwards; rows are
        // spaced by list_item_height pixels with nothing drawn between them.
        int dividerHeight = (int)getResources().getDimension(R.dimen.list_item_height);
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

        BackToTopButtonHelper.attach(getActivity(), refreshLayout, listView, R.string.event_type_home);

    }

    @Override
    protected void initEvents(View view) {

    }

    @Override
    protected void initDatas() {

        Bundle bundle = getArguments();

        if (!CommonUtils.isNull(bundle)) {
            ChannelDomain channel = bundle.getParcelable(Constants.BundleExtra.KEY_ENTITY);
            if (!CommonUtils.isNull(channel) && !CommonUtils.isEmpty(channel.getId())) {
                channelId = channel.getId();
                presenter = new VideoListPresenter(this);
                // An adapter kept from an earlier view already holds pages, so only an empty one
                // triggers a request for pageIndex.
                if(adapter.getCount() == 0) {
                    presenter.loadChannelVideos(pageIndex, channelId, "1");
                } else {
                    showContentView();
                }

                // The title changes only when the channel has a non-empty alias.
                if(CommonUtils.isNotEmpty(channel.getAliasname())) {
                    setTitle(channel.getAliasname());
                }

                Log.e("----栏目" + channelId, "mPageIndex: " + pageIndex );
            }
        }

    }

    @Override
    public void showError(Exception ex) {
        showErroView();
    }

    @Override
    public void onLoaded(List<VideoDomain> videos, ApiResponse response) {
        // DomainFilter.excludeVideos compares the new page with the adapter's items; a null result
        // skips the adapter update and the hint.
        List<VideoDomain> excludeVideos = DomainFilter.excludeVideos(adapter.getItems(), videos);
        if (CommonUtils.isNotNull(excludeVideos)) {
            // Page 0 is a refresh and goes on top; later pages go below.
            if (pageIndex == 0) {
                adapter.prependItems(excludeVideos);
            } else {
                adapter.appendItems(excludeVideos);
            }

            // Shown only for a page 0 that is not the restored page. For example, 4 new videos
            // give a count of 4, and none gives the up-to-date message.
            if (pageIndex != savedPage && pageIndex == 0) {
                if (excludeVideos.size() > 0) {
                    ToastHelper.showHint(refreshLayout, "发现" + excludeVideos.size() + "条新视频");
                } else {
                    ToastHelper.showHint(refreshLayout, "已经是最新啦");
                }
            }

        }

        showContentView();

        refreshLayout.setRefreshing(false);
        // Load-more stays on only while the filter returns a list.
        listView.setPullLoadEnable(CommonUtils.isNotNull(excludeVideos));
        listView.stopLoadMore();
    }

    @Override
    protected void retry() {
        // Reloads the current pageIndex of the same channel; pageIndex is not reset here.
        presenter.loadChannelVideos(pageIndex, channelId, "1");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Redraws once for all broadcasts since the last resume, and only when there are rows; the
        // flag is cleared either way.
        if (videoChanged == 1
                && CommonUtils.isNotNull(adapter)
                && adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
        videoChanged = 0 ;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        Log.e("----" , "onViewStateRestored: ");
    }

    @Override
    public void onDestroy() {
        // Matches the registration in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        Log.e("----" , "onDestroy: ");
        super.onDestroy();
    }

    /**
     * Only records the change; the redraw waits for onResume.
     */
    private class VideoChangedReceiver extends BroadcastReceiver {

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
