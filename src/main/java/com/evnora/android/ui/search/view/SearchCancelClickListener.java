/*
 * Click handler for a search fragment that closes it with finish when the cancel text view is
 * tapped; clicks on other views are ignored.
 */
package com.evnora.android.ui.search.view;

import android.view.View;

import com.evnora.android.R;

class SearchCancelClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchCancelClickListener(SearchFragment searchFragment) {

        this.fragment = searchFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txv_search_cannel: {
                this.fragment.finish();
            }
            break;
        }
    }
}
