/*
 * Click handler for the back-to-top button. It jumps the list to its first row, stops pending
 * requests and all videos, then records a tracking event under the category passed to attach.
 */
package com.evnora.android.navigation;

import android.view.View;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import com.evnora.android.R;
import com.renrelix.android.fw2.request.RequestInfo;

final class BackToTopClickListener implements View.OnClickListener {
    final ListView listView;
    final int eventId;

    BackToTopClickListener(ListView listView, int eventId) {
        this.listView = listView;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View v) {
        // setSelection(0) moves to the first row at once, without a scroll animation.
        listView.setSelection(0);
        RequestQueue requestQueue = RequestInfo.getQueue();
        // Cancels requests tagged with this listener, on the app's one queue.
        requestQueue.cancelAll(this);
        JCVideoPlayer.releaseAllVideos();
        EventTracker.trackEventByResId(eventId, R.string.event_home_fab);
    }
}
