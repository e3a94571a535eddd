/*
 * Opens the detail screen for the bound video's id when the author area of a channel row is
 * tapped.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class VideoItemClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoDomain video;

    VideoItemClickListener(VideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void onClick(View view) {
        Router.openVideoDetailById(adapter.context, video.getId());
    }
}
