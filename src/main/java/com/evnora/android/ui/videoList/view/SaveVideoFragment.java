/*
 * Shows the user's saved videos from VideoStatusCache in one list with no paging. initViews
 * registers the change receiver and builds the list with its empty view and footer; initDatas
 * copies the cached saved list into the adapter. An ACTION_VIDEO_CHANGED broadcast only sets
 * changedFlag; the next onResume stops every player, empties the adapter and reloads it from the
 * cache.
 */
package com.evnora.android.ui.videoList.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.constant.Constants;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.widget.LoadMoreListView;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SaveVideoFragment extends MultiStateFragment {

    SwipeRefreshLayout refreshLayout;
    private LoadMoreListView listView;
    private VideoAdapter adapter;

    /**
     * Replaced by the list VideoStatusCache returns on each initDatas, so it may end up null.
     */
    private List<VideoDomain>    videos = new ArrayList<>();
    private SaveChangedReceiver  changeReceiver;

    private View footerView;
    private View emptyView;

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SaveRefreshListener(this);

    /**
     * Set to 1 by a change broadcast and back to 0 on every onResume.
     */
    private int changedFlag = 0;

    public SaveVideoFragment() {

    }

    @Override
    protected int obtainCreateViewID(){
        return R.layout.view_refresh_listview;
    }

    @Override
    protected void initViews(View view) {

        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(Constants.Broadcast.ACTION_VIDEO_CHANGED);
        // A view created again first unregisters the receiver of the view before it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        changeReceiver = new SaveChangedReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(changeReceiver, mFilter);

        // The content view is shown at once, since the data is local and there is no loading
        // state.
        showContentView();
        setTitle("我的收藏");

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swl_refresh);
        listView = (LoadMoreListView) view.findViewById(R.id.lsv_load_more);

        int dividerHeight = (int)getResources().getDimension(R.dimen.list_item_height);
        listView.setDivider(null);
        listView.setDividerHeight(dividerHeight);
        adapter = new VideoAdapter(getActivity());

        ((ViewGroup) refreshLayout.getParent()).addView(getEmptyView());
        // setEmptyView only shows a view that is in the hierarchy, which is why the same view was
        // added next to refreshLayout just above.
        listView.setEmptyView(getEmptyView());
        // Added before setAdapter, which older Android releases require for list footers.
        listView.addFooterView(getFooterView());
        listView.setAdapter(adapter);

        // Saved videos come in one piece, so load-more is off.
        listView.setPullLoadEnable(false);
        listView.setFooterDividersEnabled(false);
        refreshLayout.setOnRefreshListener(refreshListener);

    }

    @Override
    protected void initEvents(View view) {

    }

    @Override
    protected void initDatas() {

        // clear() empties the old list object; the field then points at whatever loadSavedVideos
        // returns.
        videos.clear();
        videos = VideoStatusCache.getInstance().loadSavedVideos();

        // A null or empty result leaves the adapter empty, so the list shows the empty view.
        if (CommonUtils.isNotNull(videos) && videos.size() > 0) {
            adapter.appendItems(videos);
        }

    }

    @Override
    protected void retry() {

    }

    private View getEmptyView() {
        // Inflated once and reused, so addView and setEmptyView get the same instance.
        if(emptyView == null){
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empyt_comment, null);
        }
        return emptyView;
    }

    private View getFooterView() {
        if(footerView == null){
            footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_bottom, null);
            // Layout params are set by hand because the view is inflated without a parent.
            footerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        return footerView;
    }

    @Override
    public void onResume() {
        super.onResume();

        if(changedFlag == 1) {

            // Stops every player before the rows are rebuilt.
            com.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();

            if(CommonUtils.isNotNull(adapter) && adapter.getCount() >= 0) {
                // Emptied first so initDatas does not append the reloaded videos after the old
                // ones.
                adapter.clearItems();
            }

            initDatas();
            adapter.notifyDataSetChanged();
        }
        changedFlag = 0;

    }

    @Override
    public void onDestroy() {
        // Matches the registration in initViews.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(changeReceiver);
        Log.e("----" , "onDestroy: ");
        super.onDestroy();
    }

    /**
     * Only sets changedFlag; the reload waits for onResume.
     */
    private class SaveChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(!CommonUtils.isNull(intent)) {
                if(Constants.Broadcast.ACTION_VIDEO_CHANGED.equals(intent.getAction())){
                    changedFlag = 1;
                }
            }
        }
    }
}
