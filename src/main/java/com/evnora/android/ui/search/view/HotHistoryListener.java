/*
 * Handles taps on history rows in the hot-search fragment. A row tap replays that word as a search
 * and moves it to the top, while a delete tap removes the row and reloads hot words from the
 * cache.
 */
package com.evnora.android.ui.search.view;

import android.support.v4.app.Fragment;
import android.view.View;

import com.evnora.android.R;
import com.evnora.android.cache.HotWordCache;
import com.evnora.android.navigation.EventTracker;

class HotHistoryListener implements HotWordAdapter.OnHistoryClickListener {

    final HotFragment fragment;

    HotHistoryListener(HotFragment hotFragment) {

        this.fragment = hotFragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Fragment fragment = this.fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.frl_search);
        // The search container may hold another fragment type, so searching, reordering and
        // tracking all happen only when it is a SearchFragment.
        if (fragment instanceof SearchFragment) {
            ((SearchFragment) fragment).search(this.fragment.adapter.getWord(position));
            // The word was read first, so the position still pointed at the tapped row when it was
            // fetched.
            this.fragment.adapter.moveToTop(position);
            EventTracker.trackEventByResId(R.string.event_type_search, R.string.event_search_his);
        }

    }

    @Override
    public void onDeleteClick(View view, int position) {
        this.fragment.adapter.removeItem(position);
        this.fragment.adapter.replaceWords(HotWordCache.getInstance().loadHotWords());
        this.fragment.updateVisibility();
    }
}
