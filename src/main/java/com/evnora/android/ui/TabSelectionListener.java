/*
 * Tab handler that logs a home event with the tab's text, moves MainActivity's viewPager to the
 * tab's position and releases every video player so playback stops when pages switch; unselect and
 * reselect do nothing.
 */
package com.evnora.android.ui;

import android.support.design.widget.TabLayout;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.evnora.android.navigation.EventTracker;

class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    final MainActivity activity;

    TabSelectionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        EventTracker.trackEvent("home", String.valueOf(tab.getText()));
        activity.viewPager.setCurrentItem(tab.getPosition());
        JCVideoPlayer.releaseAllVideos();
	}

    @Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

    @Override
	public void onTabReselected(TabLayout.Tab tab) {
	}
}
