/*
 * Ends a pull-to-refresh on the saved-videos fragment after a fixed one-second delay, without
 * loading any data.
 */
package com.evnora.android.ui.videoList.view;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class SaveRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final SaveVideoFragment fragment;

    SaveRefreshListener(SaveVideoFragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        // new Handler() binds to the looper of the calling thread, so the runnable runs on that
        // same thread.
        new Handler().postDelayed(new SaveRefreshRunnable(this), 1000L);
    }
}
