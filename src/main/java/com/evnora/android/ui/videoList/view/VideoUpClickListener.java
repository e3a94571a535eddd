/*
 * Forwards a tap on a channel row's like layout to the row's like LikeButton through performClick.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

class VideoUpClickListener implements View.OnClickListener {
    final VideoAdapter adapter;
    final VideoAdapter.ViewHolder holder;

    VideoUpClickListener(VideoAdapter adapter, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        holder.upButton.performClick();
    }
}
