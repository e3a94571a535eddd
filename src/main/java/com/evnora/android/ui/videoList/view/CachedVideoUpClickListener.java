/*
 * Forwards a tap on a cached row's like layout to that row's like LikeButton through performClick,
 * so the like logic stays in one listener.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

class CachedVideoUpClickListener implements View.OnClickListener {
    final CachedVideoAdapter adapter;
    final CachedVideoAdapter.ViewHolder holder;

    CachedVideoUpClickListener(CachedVideoAdapter adapter, CachedVideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        holder.upButton.performClick();
    }
}
