/*
 * Handles the like button of a channel row. Liking tracks an event, passes the video id to the
 * adapter's presenter, sets upFlag to 1 and stores the video. Un-liking is refused.
 */
package com.evnora.android.ui.videoList.view;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.evnora.android.R;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.ToastUtils;

class VideoUpLikeListener implements OnLikeListener {
    final VideoAdapter adapter;
    final VideoDomain video;
    final VideoAdapter.ViewHolder holder;

    VideoUpLikeListener(VideoAdapter adapter, VideoDomain video, VideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    public void liked(LikeButton likeButton) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_up);
        adapter.presenter.loadVideoList(video.getId(), null);
        video.setUpFlag(1);
        VideoStatusCache.getInstance().saveVideo(video);
    }

    public void unLiked(LikeButton likeButton) {
        // The button is forced back to liked and a toast says un-liking is not supported, so
        // upFlag stays 1 once it is set.
        holder.upButton.setLiked(true);
        ToastUtils.showShort("暂不支持取消点赞");
    }
}
