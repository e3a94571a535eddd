/*
 * Shows a banner above a two-column grid of channels. During data setup it shows any cached
 * channels at once and always asks the presenter to load from the server. The response listener
 * saves new channels to ChannelCache before calling showChannels, which rebuilds the grid from the
 * cache rather than from its argument. The banner fragment reports back through onLoadResult,
 * which sizes or collapses the banner's container.
 */
package com.evnora.android.ui.channelList.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.cache.ChannelCache;
import com.evnora.android.ui.ad.view.BannerFragment;
import com.evnora.android.ui.ad.view.OnLoadResultListener;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.evnora.android.ui.channelList.presenter.ChannelListPresenter;
import com.evnora.android.ui.channelList.presenter.ChannelListPresenterImpl;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class YuFragment extends MultiStateFragment implements OnLoadResultListener, ChannelListView {

  private RecyclerView channelRecycler;
  private ChannelAdapter adapter;

  private ChannelListPresenter presenter;

  public YuFragment() {
  }

  @Override protected int obtainCreateViewID() {
    return R.layout.frg_yu;
  }

  @Override protected void initViews(View view) {
    addBannerFragment();
    channelRecycler = (RecyclerView) findView(R.id.rcv_yu_channel);
  }

  @Override protected void initEvents(View view) {
  }

  private void addBannerFragment() {
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    Bundle bundle = new Bundle();
    // Created with an empty bundle; setting this fragment as its load listener is what makes
    // onLoadResult get called.
    Fragment bannerFragment = Fragment.instantiate(getActivity(), BannerFragment.class.getName(), bundle);
    ((BannerFragment) bannerFragment).setLoadListener(this);
    transaction.replace(R.id.frl_yu_banner, bannerFragment);
    // Commits even if the state was already saved, in which case the change may be lost on
    // restore.
    transaction.commitAllowingStateLoss();
  }

  @Override protected void initDatas() {
    presenter = new ChannelListPresenterImpl(this);
    if (CommonUtils.isNotNull(ChannelCache.getInstance().getChannels())
            && ChannelCache.getInstance().getChannels().size() > 0) {
      // Cached channels appear before the network call. In that case the model sees a non-empty
      // cache and does not call onLoaded, so the grid is not rebuilt when the response arrives.
      setupChannelGrid();
    }

    //  load channel datas from server.
    presenter.loadChannels();
  }

  //  设置RecycleList
  private void setupChannelGrid() {
    // Copies the cache into a new list, so the adapter does not hold the cache's own list.
    List<ChannelDomain> channels = new ArrayList<>();
    for(int i = 0 ; i < ChannelCache.getInstance().getChannels().size() ; i++) {
      channels.add(ChannelCache.getInstance().getChannels().get(i));
    }

    adapter = new ChannelAdapter(channels);
    channelRecycler.setAdapter(adapter);
    // Two columns, which the decoration's first-row check at positions 0 and 1 assumes.
    GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
    channelRecycler.setLayoutManager(layoutManager);
    int ver = getResources().getDimensionPixelSize(R.dimen.recycle_ver);
    int hor = getResources().getDimensionPixelSize(R.dimen.recycle_hor);
    // The decoration is added on the first setup only, so repeated calls keep the spacing.
    if (channelRecycler.getItemDecorationCount() == 0) {
      channelRecycler.addItemDecoration(new ChannelItemDecoration(ver, hor));
    }
    channelRecycler.setHasFixedSize(true);
    adapter.setOnItemClickListener(new ChannelItemClickListener(this));
    showContentView();
  }

  @Override public void showError(Exception exception) {
    showErroView();
  }

  @Override public void showChannels(List<ChannelDomain> channels) {
    // A null list shows the error view; otherwise the argument is not used and the grid is rebuilt
    // from the cache.
    if (CommonUtils.isNull(channels)) {
      showErroView();
      return;
    }

    setupChannelGrid();
  }

  @Override protected void retry() {
    presenter.loadChannels();
  }

  @Override public void onResume() {
    super.onResume();
    // The page name must match the one passed to onPageEnd in onPause.
    MobclickAgent.onPageStart("YuFrg");
  }

  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("YuFrg");
  }

  //  banner 数据加载完成后调用 调整 bannerFragmnent的大小
  @Override public void onLoadResult(boolean isSuccess) {
    // Skipped when the fragment is detached, since getResources needs it attached to an activity.
    if (CommonUtils.isNull(getActivity())) return;
    if (isSuccess) {
      int [] screenSize = new int [2];
      screenSize[0] = getResources().getDisplayMetrics().widthPixels;
      // The height is one third of the screen width: a 1080-pixel-wide screen gives 1080 * 1 / 3 =
      // 360 pixels.
      int height = screenSize[0] * 1 / 3;
      getView().findViewById(R.id.frl_yu_banner).setLayoutParams(new LinearLayout.LayoutParams(screenSize[0], height));
    } else {
      // On failure the banner container gets zero height, which hides it.
      getView().findViewById(R.id.frl_yu_banner).setLayoutParams(new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, 0));
    }
  }
}
