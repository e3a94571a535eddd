/*
 * Tracks a share event and opens a DialogShare for the video bound to a cached row, styled with
 * myDialogTheme.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.evnora.android.R;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.dlg.DialogShare;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class CachedVideoShareClickListener implements View.OnClickListener {
    final CachedVideoAdapter adapter;
    final VideoDomain video;

    CachedVideoShareClickListener(CachedVideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void onClick(View view) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_share);
        // A new dialog is built on every tap and stored in the adapter's shared dialog field,
        // replacing any earlier reference.
        adapter.dialog = new DialogShare(adapter.context, R.style.myDialogTheme, video);
        adapter.dialog.show();
    }
}
