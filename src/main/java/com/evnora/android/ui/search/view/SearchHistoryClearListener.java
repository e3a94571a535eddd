/*
 * Receives clear events from a DeleteableAutoCompleteTextView on behalf of a SearchFragment, whose
 * reference it keeps.
 */
package com.evnora.android.ui.search.view;

import com.evnora.android.ui.widget.DeleteableAutoCompleteTextView;

class SearchHistoryClearListener implements DeleteableAutoCompleteTextView.OnClearListener {

    final SearchFragment fragment;


    SearchHistoryClearListener(SearchFragment searchFragment) {

        this.fragment = searchFragment;
    }

    @Override
    public void onClear() {
    }
}
