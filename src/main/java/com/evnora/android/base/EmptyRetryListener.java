/*
 * Click handler for the empty view: switches the fragment to loading, then asks it to retry.
 */
package com.evnora.android.base;

import android.view.View;

class EmptyRetryListener implements View.OnClickListener {
    final MultiStateFragment fragment;

    EmptyRetryListener(MultiStateFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View v) {
        fragment.showLodingView();
        fragment.retry();
    }
}
