/*
 * Opens the media page for the bound video's maid when a channel row's title is tapped, like the
 * avatar background listener does.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class VideoTitleClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoDomain video;

    VideoTitleClickListener(VideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void onClick(View view) {
        Router.openMediaById( adapter.context, video.getMaid());
    }
}
