/*
 * Handles the save LikeButton of a channel row. Each change tracks an event, writes saveFlag into
 * the bound video and stores it through VideoStatusCache. Saving shows the first-collect toast.
 * Unsaving shows a cancellation toast, removes the row from the adapter and may stop playback.
 */
package com.evnora.android.ui.videoList.view;

import android.view.View;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.evnora.android.R;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.dlg.CollectToast;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.ToastUtils;

class VideoSaveLikeListener implements OnLikeListener {
    final VideoAdapter adapter;
    final VideoDomain video;
    /**
     * This is the row index as it was at bind time, and unLiked removes that index.
     */
    final int position;
    final VideoAdapter.ViewHolder holder;

    VideoSaveLikeListener(VideoAdapter adapter, VideoDomain video, int position, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.position = position;
        this.holder = holder;
    }

    public void liked(LikeButton likeButton) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_save);
        video.setSaveFlag(1);
        // Unlike the cached list's listener, no save time is set before the video is stored.
        VideoStatusCache.getInstance().saveVideo(video);
        CollectToast.showFirstCollectToast(adapter.context);
    }

    public void unLiked(LikeButton likeButton) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_save_not);
        video.setSaveFlag(0);
        VideoStatusCache.getInstance().saveVideo(video);
        ToastUtils.showShort("收藏已取消");
        // The item is removed only after the flag has been stored and the toast shown.
        adapter.removeItem(position);

        // Every player is released only when this row's start button is not visible; a visible
        // start button leaves playback as it is.
        if (holder.player.startButton.getVisibility()!= View.VISIBLE){
            com.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
        }
    }
}
