/*
 * Tracks a share event and opens a DialogShare for the video bound to a channel row.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.evnora.android.R;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.dlg.DialogShare;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class VideoShareClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoDomain video;

    VideoShareClickListener(VideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void onClick(View view) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_share);
        // A fresh dialog is created on each tap and stored in the adapter, replacing the previous
        // one.
        adapter.dialog = new DialogShare(adapter.context, R.style.myDialogTheme, video);
        adapter.dialog.show();
    }
}
