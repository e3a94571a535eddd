/*
 * Shows the hot-search screen: a tag group filled with ad titles loaded through AdPresenter, and a
 * history list of saved words read from HotWordCache into a HotWordAdapter. initViews binds the
 * views and listeners, then initDatas starts the ad load and builds the history list, and showAds
 * fills the tags when the ads arrive. When the fragment is shown again after being hidden, it
 * reloads the history from the cache, and updateVisibility hides or shows the history block.
 */
package com.evnora.android.ui.search.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.base.MultiStateFragment;
import com.evnora.android.cache.HotWordCache;
import com.evnora.android.ui.ad.data.AdInfo;
import com.evnora.android.ui.ad.presenter.AdPresenter;
import com.evnora.android.ui.ad.presenter.AdPresenterImpl;
import com.evnora.android.ui.ad.view.BannerView;
import com.evnora.android.ui.widget.TagGroup;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：热门搜索
 */
public class HotFragment extends MultiStateFragment implements BannerView {
    private AdPresenter presenter;

    /**
     * Holds the last loaded ads in the same order as the tags, so tag i matches entry i here.
     */
    List<AdInfo> hotItems = new ArrayList<>();
    List<String> tagNames = new ArrayList<>();
    HotWordAdapter adapter;
    /**
     * Tag backgrounds cycle through these four colors by tag index modulo 4.
     */
    private int[] tagColors = new int[]{
            R.color.hot1, R.color.hot2, R.color.hot3, R.color.hot0};
    private RecyclerView historyList;
    private TagGroup tagGroup;


    @Override
    protected int obtainCreateViewID() {
        return R.layout.frg_search_hot;
    }

    @Override
    protected void initViews(View rootView) {

        historyList = (RecyclerView) findView(R.id.rcv_history);
        tagGroup = (TagGroup) findView(R.id.tag_group);
        findView(R.id.rel_history_clear).setOnClickListener(clearClickListener);
        tagGroup.setOnTagClickListener(tagClickListener);
    }


    private TagGroup.OnTagClickListener tagClickListener = new HotTagClickListener(this);

    @Override
    protected void initEvents(View rootView) {
    }

    private View.OnClickListener clearClickListener = new HotClearClickListener(this);


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // SearchFragment hides and shows this fragment rather than rebuilding it, and a search
            // there may have saved a new word, so the list is reloaded here. This needs the
            // adapter built in initDatas.
            adapter.replaceWords(HotWordCache.getInstance().loadHotWords());
            updateVisibility();
        }
    }

    @Override
    protected void initDatas() {

        presenter = new AdPresenterImpl(this);

        presenter.loadAds(2);


        //加载历史记录。
        adapter = new HotWordAdapter(HotWordCache.getInstance().loadHotWords());
        historyList.setAdapter(adapter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        historyList.setLayoutManager(manager);
        adapter.setListener(new HotHistoryListener(this));
        updateVisibility();
    }

    final void updateVisibility() {
        // Hides the whole history block when the adapter holds no words, for example after
        // clearHistory.
        findView(R.id.lin_history).setVisibility(adapter.getItemCount() < 1 ? View.GONE
                : View.VISIBLE);
    }

    @Override
    public void showError(Exception error) {
        showErroView();
    }

    @Override
    public void showAds(List<AdInfo> adInfos) {
        if (!CommonUtils.isNull(getActivity())) {
            // The content view is shown even when the ad list is null or empty, and in that case
            // the tags keep what they showed before.
            showContentView();
            if (!CommonUtils.isNotNull(adInfos) || adInfos.size() <= 0)
                return;
            hotItems.clear();
            tagNames.clear();
            for (int i = 0; i < adInfos.size(); i++) {
                AdInfo adInfo = adInfos.get(i);
                tagNames.add(adInfo.getTitle());
            }
            tagGroup.setTags(tagNames);
            for (int i = 0; i < tagNames.size(); i++) {
                // Example: six ads get colors hot1, hot2, hot3, hot0, hot1 and hot2, because index
                // 4 maps to 4 % 4 = 0.
                tagGroup.getTagAt(i).setBackgroundColor(getActivity().getResources().getColor(tagColors[i % 4]));
            }

            hotItems.addAll(adInfos);
        }
    }

    @Override
    protected void retry() {
        presenter.loadAds(2);
    }


}
