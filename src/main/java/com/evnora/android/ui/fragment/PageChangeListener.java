package com.evnora.android.ui.fragment;

import android.support.v4.view.ViewPager;

/**
 * Page changes of the guide pager; each guide page carries its own dot, so nothing needs updating.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final HelperFragment fragment;

    PageChangeListener(HelperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
