/*
 * Opens the media page for the bound video's maid when a cached row's avatar background is tapped,
 * using the adapter's context to navigate.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class CachedVideoAvatarBgClickListener implements android.view.View.OnClickListener {
    final CachedVideoAdapter adapter;
    final VideoDomain video;

    CachedVideoAvatarBgClickListener(CachedVideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void onClick(View view) {
        Router.openMediaById(adapter.context, video.getMaid());
    }
}
