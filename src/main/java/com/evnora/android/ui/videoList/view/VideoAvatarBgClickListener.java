/*
 * Opens the media page for the bound video's maid when a channel row's avatar background is
 * tapped, using the adapter's context.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class VideoAvatarBgClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoDomain video;

    VideoAvatarBgClickListener(VideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void onClick(View view) {
        Router.openMediaById(adapter.context, video.getMaid());
    }
}
