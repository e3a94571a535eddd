/*
 * Shows search results as two tabs, videos and media accounts, each a child fragment in a
 * ViewPager. The keyword from the arguments set by SearchFragment is stored so that updateKeyword
 * can skip repeats. A new keyword is passed to each page that implements OnClickRefreshImpl, and
 * that page reloads its list. The child fragments get no arguments and read the keyword from
 * SearchFragment's box themselves.
 */
package com.evnora.android.ui.search.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.base.BaseFragment;
import com.evnora.android.constant.Constants;
import com.evnora.android.impl.OnClickRefreshImpl;
import com.evnora.android.ui.channelList.view.ChannelPagerAdapter;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragment {


    ViewPager viewPager;
    private TabLayout tabLayout;
    private ChannelPagerAdapter pagerAdapter;
    private String keyword;

    @Override
    protected int obtainCreateViewID() {
        return R.layout.frg_search_result;
    }

    @Override
    protected void initViews(View rootView) {
        loadKeyword();
        // Builds the tabs and pager only while either field is unset, so the pages and their
        // adapter are created once per fragment instance.
        if (!CommonUtils.isNotNull(pagerAdapter) || !CommonUtils.isNotNull(tabLayout)) {
            tabLayout = (TabLayout) findView(R.id.tab_search);
            viewPager = (ViewPager) findView(R.id.vp_pager);
            tabLayout.addTab(tabLayout.newTab().setText("视频"));
            tabLayout.addTab(tabLayout.newTab().setText("媒体号"));
            List<Fragment> fragments = new ArrayList<Fragment>();
            Bundle args = new Bundle();

            fragments.add(Fragment.instantiate(getActivity(), SearchVideoFragment.class.getName()));
            fragments.add(Fragment.instantiate(getActivity(), SearchMediaFragment.class.getName()));

            // Titles follow the order of the fragments list, with video first.
            String[] titles = new String[]{"视频","媒体号"};

            pagerAdapter  = new ChannelPagerAdapter(getChildFragmentManager(), fragments,titles);

            viewPager.setAdapter(pagerAdapter);
            // setupWithViewPager replaces the two tabs added above with tabs built from the
            // adapter's titles.
            tabLayout.setupWithViewPager(viewPager);
            tabLayout.setTabMode(TabLayout.MODE_FIXED);
            tabLayout.setTabsFromPagerAdapter(pagerAdapter);
            tabLayout.setOnTabSelectedListener(tabSelectedListener);

        }
    }

    private void loadKeyword()
    {
        Bundle bundle = getArguments();
        if(CommonUtils.isNotNull(bundle)&&CommonUtils.isNotEmpty(bundle.getString(Constants.BundleExtra.KEY_SEARCH)))
        {
            keyword = bundle.getString(Constants.BundleExtra.KEY_SEARCH);
        }

    }

    @Override
    protected void initEvents(View rootView) {

    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new ResultTabSelectedListener(this);


    public void updateKeyword(String keyword) {

        // Ignored until the activity is attached and initViews has built the pager.
        if (CommonUtils.isNull(getActivity()) || CommonUtils.isNull(viewPager))
            return;

        // An unchanged keyword causes no reload. The keyword passed in must not be null here.
        if(keyword.equals(this.keyword))
            return;
        else
            this.keyword = keyword;


        for (int index = 0; index < viewPager.getAdapter().getCount();
             ++index) {
            // instantiateItem supplies the fragment for each index, so every page is refreshed,
            // not only the visible one.
            Fragment fragment = (Fragment) viewPager.getAdapter()
                    .instantiateItem(viewPager, index);
            if (fragment instanceof OnClickRefreshImpl) {
                OnClickRefreshImpl refresh = (OnClickRefreshImpl) fragment;
                refresh.refreshListView(keyword);
            }
        }
    }


}
