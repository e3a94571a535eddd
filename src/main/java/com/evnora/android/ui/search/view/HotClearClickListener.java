/*
 * Click handler for the hot-search fragment that clears its search history when the history-clear
 * view is tapped; other views are ignored.
 */
package com.evnora.android.ui.search.view;

import android.view.View;

import com.evnora.android.R;

class HotClearClickListener implements View.OnClickListener {

    final HotFragment fragment;

    HotClearClickListener(HotFragment hotFragment) {

        this.fragment = hotFragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_history_clear: {
                this.fragment.adapter.clearHistory();
                // Runs after the clear so the fragment's visibility matches the now-empty history.
                this.fragment.updateVisibility();
            }
            break;
        }
    }
}
