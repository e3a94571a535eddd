/*
 * Forwards a tap on a cached row's save layout to that row's save LikeButton through performClick,
 * so both taps reach the same like listener.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

class CachedVideoSaveClickListener implements View.OnClickListener {
    final CachedVideoAdapter adapter;
    final CachedVideoAdapter.ViewHolder holder;

    CachedVideoSaveClickListener(CachedVideoAdapter adapter, CachedVideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        holder.saveButton.performClick();
    }
}
