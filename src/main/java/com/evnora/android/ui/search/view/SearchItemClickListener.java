/*
 * Starts a search when a suggestion row is picked. The row's HotWordDomain is read from the list's
 * own adapter, and its word is handed to the search fragment.
 */
package com.evnora.android.ui.search.view;

import android.view.View;
import android.widget.AdapterView;

import com.evnora.android.ui.search.m.HotWordDomain;
import com.renrelix.android.fw2.utils.CommonUtils;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    final SearchFragment fragment;

    SearchItemClickListener(SearchFragment searchFragment) {

        this.fragment = searchFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        HotWordDomain hotword = (HotWordDomain) adapterView.getAdapter().getItem(position);
        String keyword = hotword.getWord();
        // An empty word starts no search.
        if (!CommonUtils.isEmpty(keyword)) {
            this.fragment.search(keyword);
        }
    }
}
