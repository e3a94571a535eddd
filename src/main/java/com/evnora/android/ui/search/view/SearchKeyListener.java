/*
 * Runs the search fragment's current keyword as a search when Enter is released in the watched
 * view.
 */
package com.evnora.android.ui.search.view;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener implements View.OnKeyListener {

    final SearchFragment fragment;

    SearchKeyListener(SearchFragment searchFragment) {

        this.fragment = searchFragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Checking ACTION_UP makes one key press search once rather than on both down and up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            this.fragment.search(this.fragment.getKeyword());
        }
        return false;
    }
}
