/*
 * Forwards a tap on a channel row's save layout to that row's save LikeButton through
 * performClick.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

class VideoSaveClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoAdapter.ViewHolder holder;

    VideoSaveClickListener(VideoAdapter adapter, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        holder.saveButton.performClick();
    }
}
