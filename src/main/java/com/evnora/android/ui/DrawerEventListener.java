/*
 * Drawer callback that logs a home side-menu analytics event each time the drawer finishes
 * opening; sliding, closing and state changes do nothing.
 */
package com.evnora.android.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.navigation.EventTracker;

class DrawerEventListener implements DrawerLayout.DrawerListener {
    /**
     * Activity passed in by MainActivity.setupToolbar.
     */
    final MainActivity activity;

	DrawerEventListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
		EventTracker.trackEventByResId(R.string.event_type_home, R.string.event_home_side);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
