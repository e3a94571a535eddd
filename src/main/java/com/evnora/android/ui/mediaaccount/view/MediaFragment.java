/*
 * Shows one media account: a list header with name, description and video count, a round logo that
 * floats over the header edge, and a paged list of that account's videos. initViews reads the
 * account key from the arguments, registers a local broadcast receiver and builds the list;
 * initDatas then creates two presenters that load the details and the first video page with that
 * key. Scrolling drives a collapsing header in which the overlay, image, title, back button and
 * logo move, fade and scale with the scroll offset. Video pages arrive through onLoaded, and a
 * video-changed broadcast marks the list for a redraw on the next onResume.
 */
package com.evnora.android.ui.mediaaccount.view;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.bumptech.glide.Glide;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.constant.Constants;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.navigation.BackToTopButtonHelper;
import com.evnora.android.navigation.DomainFilter;
import com.evnora.android.ui.mediaaccount.presenter.MediaAccountPresenter;
import com.evnora.android.ui.mediaaccount.presenter.MediaAccountPresenterImpl;
import com.evnora.android.ui.search.m.MediaDomain;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.presenter.VideoListPresenter;
import com.evnora.android.ui.videoList.presenter.VideoLoader;
import com.evnora.android.ui.videoList.view.CachedVideoAdapter;
import com.evnora.android.ui.videoList.view.VideoDataCallback;
import com.evnora.android.ui.widget.LoadMoreObserListView;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

/**
 * 媒体号详情：头部展示媒体信息，下方为该媒体号的视频列表
 */
public class MediaFragment extends MultiStateFragment
        implements ObservableScrollViewCallbacks, MediaAccountView, VideoDataCallback {

    /**
     * Extra scale the title gets while the header is fully open, so the title scale runs from 1.0
     * up to 1.3.
     */
    private static final float TITLE_SCALE_MAX = 0.3F;

    private TextView headVideoNum;
    private TextView headName;
    private TextView headMemo;
    private ImageView fabView;
    private View headContainer;
    private TextView titleView;
    private View overlayView;
    private View imageView;
    private View bottomView;
    private View headView;
    private LoadMoreObserListView listView;
    private CachedVideoAdapter adapter;
    private View listBackground;
    private MediaAccountPresenter presenter;
    /**
     * Account key from the arguments, sent to both presenters; it stays null when the argument is
     * missing or empty.
     */
    String searchKey;

    /**
     * Package-visible because LoadMoreListener reads it together with page, searchKey and
     * pageType.
     */
    VideoLoader videoPresenter;
    private VideoChangedReceiver receiver;
    /**
     * 当前页码
     */
    int page = 0;
    /**
     * Passed unchanged to every loadChannelVideos call.
     */
    String pageType = "2";
    private int actionBarHeight;
    private int flexibleSpaceHeight;
    private int marginStandard;
    private int showFabOffset;
    /**
     * Lets showFab and hideFab start an animation only when the shown state flips, not on every
     * scroll event.
     */
    private boolean fabShown;
    private LoadMoreObserListView.OnLoadMoreListener loadMoreListener = new LoadMoreListener(this);
    //1表示收到视频改变广播，onResume时刷新列表
    private int videosChanged = 0;

    /**
     * Reads actionBarSize from the activity theme; index 0 of the array matches the single
     * requested attribute, and -1 comes back when the theme doesn't define it.
     */
    protected int getActionBarHeight() {
        TypedValue tv = new TypedValue();
        int[] abSzAttr;
        abSzAttr = new int[]{
                R.attr.actionBarSize
        };
        TypedArray a = getActivity().obtainStyledAttributes(tv.data, abSzAttr);
        int actionBarHeight = a.getDimensionPixelSize(0, -1);
        // The TypedArray must not be read after recycle, so the size is copied out first.
        a.recycle();
        return actionBarHeight;
    }

    @Override
    protected int obtainCreateViewID() {
        return R.layout.frg_media;
    }

    @Override
    protected void initViews(View rootView) {
        // Runs first so searchKey is set before initDatas uses it.
        readArguments();
        //接收视频状态改变消息
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constants.Broadcast.ACTION_VIDEO_CHANGED);
        // A view created again first unregisters the receiver of the view before it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        receiver = new VideoChangedReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, filter);

        listView = (LoadMoreObserListView) findView(R.id.list);
        int listItemHeight = (int) getResources().getDimension(R.dimen.list_item_height);
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setPadding(0, 0, 0, 0);
        listView.setScrollViewCallbacks(this);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(createHeaderView());
        adapter = new CachedVideoAdapter(getActivity());
        listView.setAdapter(adapter);
        // Pull loading starts enabled; onLoaded turns it off once a page comes back short.
        listView.setLoadMoreListener(loadMoreListener);
        listView.setPullLoadEnable(true);
        headContainer = findView(R.id.rel_head_media);

        // These sizes feed every calculation in onScrollChanged.
        flexibleSpaceHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        showFabOffset = getResources().getDimensionPixelSize(R.dimen.flexible_space_show_fab_offset);
        actionBarHeight = getActionBarHeight();

        imageView = findView(R.id.image);
        overlayView = findView(R.id.overlay);
        titleView = (TextView) findView(R.id.txv_head_title);
        setTitle(null);
        fabView = (ImageView) findView(R.id.fab);
        marginStandard = getResources().getDimensionPixelSize(R.dimen.margin_standard);
        // The logo starts at scale 0 with fabShown false, so showFab grows it the first time the
        // scroll position allows.
        ViewHelper.setScaleX(fabView, 0);
        ViewHelper.setScaleY(fabView, 0);
        listBackground = findView(R.id.list_background);
        //返回按钮
        findView(R.id.imv_back_media).setOnClickListener(new BackClickListener(this));

        BackToTopButtonHelper.attach(getActivity(), findView(R.id.frl_media_detail), listView, R.string.event_type_home);
    }

    @Override
    protected void initEvents(View rootView) {
        //弃用
    }

    @Override
    protected void retry() {
        //加载媒体详情
        presenter.loadMediaAccount(searchKey);
        //加载媒体号视频
        videoPresenter.loadChannelVideos(page, searchKey,pageType);
    }


    @Override
    protected void initDatas() {
        super.initDatas();
        //加载媒体详情
        presenter = new MediaAccountPresenterImpl(this);
        presenter.loadMediaAccount(searchKey);
        //加载媒体号视频
        videoPresenter = new VideoListPresenter(this);
        videoPresenter.loadChannelVideos(page, searchKey, pageType);
    }


    private void readArguments() {
        Bundle args = getArguments();
        // Only a non-empty value replaces searchKey, so a missing argument leaves the earlier
        // value.
        if (CommonUtils.isNotNull(args) && CommonUtils.isNotEmpty(args.getString(Constants.BundleExtra.KEY_SEARCH))) {
            searchKey = args.getString(Constants.BundleExtra.KEY_SEARCH);
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Distance over which the header collapses; for example a 240 px header with a 56 px
        // action bar gives 184.
        float flexibleRange = flexibleSpaceHeight - actionBarHeight;
        // Negative offset at which the overlay's bottom edge meets the action bar's bottom, the
        // furthest it may move up.
        int minOverlayTransitionY = actionBarHeight - overlayView.getHeight();

        // The overlay moves up one to one with the scroll, clamped between that limit and 0.
        ViewHelper.setTranslationY(overlayView, ScrollUtils.getFloat(-scrollY, minOverlayTransitionY, 0));
        // The image moves at half the scroll speed for a parallax effect, with the same upper
        // limit.
        ViewHelper.setTranslationY(imageView, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
        // The list background follows the header's bottom edge as it scrolls up and never rises
        // above the top.
        ViewHelper.setTranslationY(listBackground, Math.max(0, -scrollY + flexibleSpaceHeight));

        // Alpha is scrollY over the range, clamped to 0..1; with a range of 184, scrollY 92 gives
        // 0.5, and from 184 on it is fully opaque. The header container and back button fade in
        // the same way.
        ViewHelper.setAlpha(overlayView, ScrollUtils.getFloat(scrollY / flexibleRange, 0, 1));
        ViewHelper.setAlpha(headContainer, ScrollUtils.getFloat(scrollY / flexibleRange, 0, 1));
        ViewHelper.setAlpha(findView(R.id.imv_back_media), ScrollUtils.getFloat(scrollY / flexibleRange, 0, 1));

        float maxScale = TITLE_SCALE_MAX;
        // With a range of 184, scrollY 0 gives 184/184 = 1, clamped to 0.3, so scale 1.3; scrollY
        // 147.2 gives 0.2, so scale 1.2; from 184 on the scale is 1.0.
        float scale = 1 + ScrollUtils.getFloat((flexibleRange - scrollY) / flexibleRange, 0, maxScale);
        adjustTitleForRtl();
        // Pivot Y at 0 makes the title grow downward from its top edge.
        ViewHelper.setPivotY(titleView, 0);
        ViewHelper.setScaleX(titleView, scale);
        ViewHelper.setScaleY(titleView, scale);

        // While unscrolled the scaled title's bottom sits on the header's bottom edge; it then
        // moves up one to one with the scroll and is not clamped.
        int maxTitleTranslationY = (int) (flexibleSpaceHeight - titleView.getHeight() * scale);
        int titleTranslationY = maxTitleTranslationY - scrollY;
        ViewHelper.setTranslationY(titleView, titleTranslationY);

        // The logo's centre starts on the header's bottom edge, moves up with the scroll, and
        // stops when its centre reaches the action bar's bottom.
        int maxFabTranslationY = flexibleSpaceHeight - fabView.getHeight() / 2;
        float fabTranslationY = ScrollUtils.getFloat(
                -scrollY + flexibleSpaceHeight - fabView.getHeight() / 2,
                actionBarHeight - fabView.getHeight() / 2,
                maxFabTranslationY);
        // Below API 11 the logo is placed through layout margins and a new layout pass instead of
        // translation.
        if (Build.VERSION.SDK_INT < 11) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fabView.getLayoutParams();
            lp.leftMargin = marginStandard;
            lp.topMargin = (int) fabTranslationY;
            fabView.requestLayout();
        } else {
            ViewHelper.setTranslationX(fabView, marginStandard);
            ViewHelper.setTranslationY(fabView, fabTranslationY);
        }

        // The logo shrinks away once its position drops below showFabOffset near the collapsed
        // state, and grows back when scrolled down past it.
        if (fabTranslationY < showFabOffset) {
            hideFab();
        } else {
            showFab();
        }
    }

    @Override
    public void onDownMotionEvent() {
        //弃用
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        //弃用
    }

    @TargetApi(17)
    private void adjustTitleForRtl() {
        final Configuration configuration = getResources().getConfiguration();
        // On API 17 and later with right-to-left layout the pivot is put at the content's right
        // edge, so the title scales toward the right.
        if (17 <= Build.VERSION.SDK_INT &&
                configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            ViewHelper.setPivotX(titleView, findView(android.R.id.content).getWidth());
        } else {
            ViewHelper.setPivotX(titleView, 0);
        }
    }

    private void showFab() {
        if (!fabShown) {
            fabShown = true;
            // Any running animation is cancelled first so a grow and a shrink don't overlap; each
            // runs 200 ms.
            ViewPropertyAnimator.animate(fabView).cancel();
            ViewPropertyAnimator.animate(fabView)
                    .scaleX(1.0F)
                    .scaleY(1.0F)
                    .setDuration(200L)
                    .start();
        }
    }

    private void hideFab() {
        if (fabShown) {
            fabShown = false;
            ViewPropertyAnimator.animate(fabView).cancel();
            ViewPropertyAnimator.animate(fabView)
                    .scaleX(0.0F)
                    .scaleY(0.0F)
                    .setDuration(200L)
                    .start();
        }
    }

    /**
     * 初始化listviewhead
     */
    private View createHeaderView() {
        // Inflated once and cached; it is inflated without a parent, so AbsListView layout params
        // are set explicitly, and the text view fields filled here are later used by showDomain
        // and onLoaded.
        if (headView == null) {
            headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_media_head, null);
            headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            headView.setClickable(true);
            headName = (TextView) headView.findViewById(R.id.txv_head_name);
            headMemo = (TextView) headView.findViewById(R.id.txv_head_memo);
            headVideoNum = (TextView) headView.findViewById(R.id.txv_head_video_num);
        }
        return headView;
    }

    /**
     * 弃用
     */
    private View createBottomView() {
        if (bottomView == null) {
            bottomView = LayoutInflater.from(getActivity()).inflate(R.layout.view_list_bottom, null);
            bottomView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        }
        return bottomView;
    }

    @Override
    public void showError(Exception error) {
        // Any failure of the detail request switches the whole fragment to its error view.
        showErroView();
    }

    @Override
    public void showEmpty() {
        //弃用
    }

    @Override
    public void showDomain(MediaDomain domain) {
        Activity activity = getActivity();
        // Skipped once the fragment has no activity; only non-empty values replace text, so the
        // earlier text stays otherwise.
        if (!CommonUtils.isNull(activity) && CommonUtils.isNotNull(domain)) {
            if (CommonUtils.isNotEmpty(domain.getName())) {
                headName.setText(domain.getName());
            }
            // Description is preferred, and memo is used only when the description is empty.
            if (CommonUtils.isNotEmpty(domain.getDescription())) {
                headMemo.setText(domain.getDescription());
            } else if (CommonUtils.isNotEmpty(domain.getMemo())) {
                headMemo.setText(domain.getMemo());
            }
            if (CommonUtils.isNotNull(getActivity())) {
                // The logo goes into the floating image with a center crop, falling back to
                // ic_avatar when loading fails.
                Glide.with(activity).load(domain.getLogourl()).centerCrop().crossFade().error(R.drawable.ic_avatar).into(fabView);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws only when a broadcast arrived since the last resume and the list has items; the
        // flag is always cleared, so one broadcast causes at most one redraw.
        if (videosChanged == 1 && CommonUtils.isNotNull(adapter)
                && adapter.getCount() > 0) {
            adapter.notifyDataSetChanged();
        }
        videosChanged = 0;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initViews so the receiver doesn't outlive the fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onLoaded(List<VideoDomain> videos, ApiResponse response) {
        Activity activity = getActivity();
        // Results that arrive after the fragment has lost its activity are dropped.
        if (CommonUtils.isNull(activity)) {
            return;
        }
        // A full page means more may exist; with a page size of 20, 20 results keep pull loading
        // on and 12 turn it off.
        boolean loadMore = videos.size() >= Integer.parseInt(Constants.PAGE_SIZE);
        listView.setPullLoadEnable(loadMore);
        listView.stopLoadMore();
        // New videos are checked against the adapter's current items by
        // DomainFilter.excludeVideos; a null result adds nothing.
        List<VideoDomain> filteredVideos = DomainFilter.excludeVideos(adapter.getItems(), videos);

        if (CommonUtils.isNotNull(filteredVideos)) {
            // Page 0 results are put in front of existing items, later pages are added at the end.
            if (page == 0) {
                adapter.prependItems(filteredVideos);
            } else {
                adapter.appendItems(filteredVideos);
            }
        }

        // The count is shown only when the response carries a non-empty total.
        if (CommonUtils.isNotEmpty(response.getTotal())) {
            headVideoNum.setText("视频(" + response.getTotal() + ")");
        }
        // Content is shown after every video page, whether or not the detail request has finished.
        showContentView();
    }

    /**
     * Only sets a flag; the list redraw waits for onResume.
     */
    private class VideoChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other action is ignored, even though only one action is registered.
            if (!CommonUtils.isNull(intent) &&
                    Constants.Broadcast.ACTION_VIDEO_CHANGED.equals(intent.getAction())) {
                videosChanged = 1;
            }
        }
    }
}
