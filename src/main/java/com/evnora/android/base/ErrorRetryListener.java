/*
 * Click handler for the error view: shows loading first, then calls the fragment's retry.
 */
package com.evnora.android.base;

import android.view.View;

class ErrorRetryListener implements View.OnClickListener {
    final MultiStateFragment fragment;

    ErrorRetryListener(MultiStateFragment f) {
        fragment = f;
    }

    public void onClick(View v) {
        fragment.showLodingView();
        fragment.retry();
    }
}
