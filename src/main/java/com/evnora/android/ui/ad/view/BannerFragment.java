/*
 * Shows a rotating ad banner. On data init it asks a presenter for ads. When they arrive it fills
 * a ViewPager, draws one dot per ad and starts auto-scrolling. The pager, pageCount, currentPage
 * and autoScrollHandler are shared with AutoScrollHandler, which advances currentPage every 3000
 * ms, while onPageSelected writes the page the user lands on back into currentPage. initViews must
 * run before showAds, because showAds uses the pager and the dot container that initViews finds.
 */
package com.evnora.android.ui.ad.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evnora.android.R;
import com.evnora.android.base.BaseFragment;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.ad.data.AdInfo;
import com.evnora.android.ui.ad.presenter.AdPresenter;
import com.evnora.android.ui.ad.presenter.AdPresenterImpl;
import com.evnora.android.ui.widget.NestedViewPager;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, BannerAdapter.OnBannerClickListener, BannerView {

    NestedViewPager pager;
    /**
     * currentPage is advanced by AutoScrollHandler and set by onPageSelected to the page shown.
     */
    int pageCount, currentPage = 0;
    private BannerAdapter adapter;
    /**
     * The fragment's own copy of the ads, indexed by page position for click handling.
     */
    List<AdInfo> ads = new ArrayList<>();
    private Activity activity = null;
    private Context context;
    private int pendingIndex;
    private AdPresenter presenter;
    private OnLoadResultListener loadListener;
    private RelativeLayout bannerContainer;
    private LinearLayout indicatorContainer;
    /**
     * Bound to the Looper of the thread that creates the fragment. Scroll ticks use message what
     * 0.
     */
    Handler autoScrollHandler = new AutoScrollHandler(this);

    @Override
    protected int obtainCreateViewID() {
        return R.layout.frg_banner;
    }

    @Override
    protected void initViews(View contentView) {
        if (!CommonUtils.isNull(contentView)) {
            context = contentView.getContext();
            bannerContainer = (RelativeLayout) findView(R.id.rel_banner_container);
            pager = (NestedViewPager) findView(R.id.vip_banner_pager);
            indicatorContainer = (LinearLayout) findView(R.id.lin_banner_indicator);
        }
    }

    @Override
    protected void initEvents(View contentView) {

    }

    @Override
    protected void initDatas() {
        presenter = new AdPresenterImpl(this);
        // The first page is requested as index 1.
        presenter.loadAds(1);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDestroy() {
        this.activity = null;
        // Ends the scroll chain, which would otherwise keep this fragment alive.
        autoScrollHandler.removeMessages(0);
        super.onDestroy();
    }

    public void setLoadListener(OnLoadResultListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void showError(Exception error) {
        if (CommonUtils.isNotNull(loadListener))
            loadListener.onLoadResult(false);
    }

    @Override
    public void showAds(List<AdInfo> adInfos) {
        // When isFragmentPageReady reports false, the ads are dropped and the load listener is not
        // told.
        if (!isFragmentPageReady()) {
            return;
        }
        if (CommonUtils.isNotNull(loadListener))
            loadListener.onLoadResult(true);
        // Clearing before adding replaces any earlier set instead of appending to it.
        ads.clear();
        ads.addAll(adInfos);
        // pageCount sets both the number of dots and the modulo used in AutoScrollHandler.
        pageCount = adInfos.size();
        adapter = new BannerAdapter(getActivity(), adInfos, BannerFragment.this);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        // Each tick first removes any pending what-0 messages, so repeated loads still leave a
        // single scroll chain.
        autoScrollHandler.sendEmptyMessageDelayed(0, 3000);
        showIndicators(0);
    }

    private void showIndicators(int indicator) {
        // Rebuilds all the dots each time. With 4 ads and indicator 2, dots 0, 1 and 3 get
        // ic_point and dot 2 gets ic_point_c.
        indicatorContainer.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            ImageView imageView = new ImageView(context);
            if (i == indicator) {
                imageView.setBackgroundResource(R.drawable.ic_point_c);
            } else {
                imageView.setBackgroundResource(R.drawable.ic_point);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are in pixels, not dp.
            params.setMargins(10, 0, 10, 0);
            imageView.setLayoutParams(params);
            indicatorContainer.addView(imageView);
        }
    }

    @Override
    public void onItemClick(int position) {
        // position comes from the adapter page, which indexes an equal list in the same order.
        AdInfo adInfo = ads.get(position);
        Router.handleUri(getActivity(), adInfo.getOperate());
        EventTracker.trackEventByResId(R.string.event_type_column,
                R.string.event_column_banner);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (CommonUtils.isNotNull(bannerContainer)) {
            bannerContainer.invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the auto-scroll in step with swipes. With 3 ads, a swipe to page 1 makes the next
        // tick show page 2.
        this.currentPage = position;
        showIndicators(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
