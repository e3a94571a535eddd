/*
 * Opens the detail screen for the bound video's id when the author area of a cached row is tapped,
 * using the adapter's context.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class CachedVideoItemClickListener implements View.OnClickListener {
    final CachedVideoAdapter adapter;
    final VideoDomain video;

    CachedVideoItemClickListener(CachedVideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void onClick(View view) {
        Router.openVideoDetailById(adapter.context, video.getId());
    }
}
