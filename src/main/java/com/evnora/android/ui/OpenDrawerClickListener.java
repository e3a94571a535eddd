/*
 * Click handler for the toolbar navigation icon that opens the drawer held in drawerLayout from
 * its left edge.
 */
package com.evnora.android.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

class OpenDrawerClickListener implements View.OnClickListener {
    final MainActivity activity;
    final DrawerLayout drawerLayout;

	OpenDrawerClickListener(MainActivity activity, DrawerLayout drawerLayout) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
    }

    @Override
    public void onClick(View v) {
        drawerLayout.openDrawer(Gravity.LEFT);
	}
}
