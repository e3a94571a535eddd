/*
 * Toolbar menu handler: the search action opens SearchFragment through Router.openSearch, other
 * items are ignored, and every click returns false.
 */
package com.evnora.android.ui;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.evnora.android.R;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.search.view.SearchFragment;

class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    /**
     * MainActivity, used as the context for Router.
     */
    final MainActivity activity;

    MenuItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
    	switch (id) {
    	case R.id.action_search:// 搜索
    		Router.openSearch(activity, SearchFragment.class.getName(), null);
    		break;
		}
    	return false;
    }
}
