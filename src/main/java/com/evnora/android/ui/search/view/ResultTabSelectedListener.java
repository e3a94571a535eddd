/*
 * Links a tab row to the search result pager by index, so the tab order must match the pager's
 * page order.
 */
package com.evnora.android.ui.search.view;

import android.support.design.widget.TabLayout;

/**
 * Moves the result pager to the chosen tab.
 */
class ResultTabSelectedListener implements TabLayout.OnTabSelectedListener {
    final SearchResultFragment fragment;

    ResultTabSelectedListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The pager is read from the fragment at each selection, so it must be set before the
        // first tab is chosen.
        fragment.viewPager.setCurrentItem(tab.getPosition());
    }

    /**
     * Unselecting and reselecting a tab change nothing.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
