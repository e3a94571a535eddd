/*
 * Handles the like button of a cached row. Liking tracks an event, sends the video id to the
 * adapter's presenter, sets upFlag to 1 and stores the video through VideoStatusCache. Un-liking
 * is refused.
 */
package com.evnora.android.ui.videoList.view;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.evnora.android.R;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.ToastUtils;

class CachedVideoUpLikeListener implements OnLikeListener {
    final CachedVideoAdapter adapter;
    final VideoDomain video;
    final CachedVideoAdapter.ViewHolder holder;

    CachedVideoUpLikeListener(CachedVideoAdapter adapter, VideoDomain video, CachedVideoAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.video = video;
        this.holder = holder;
    }

    public void liked(LikeButton likeButton) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_up);
        // The presenter call comes before the flag change, and it is given only the id and no
        // player.
        adapter.presenter.loadVideoList(video.getId(), null);
        video.setUpFlag(1);
        VideoStatusCache.getInstance().saveVideo(video);
    }

    public void unLiked(LikeButton likeButton) {
        // Un-liking is not allowed: the button is set back to liked and a short toast explains
        // this, so upFlag is never set back to 0 here.
        holder.upButton.setLiked(true);
        ToastUtils.showShort("暂不支持取消点赞");
    }
}
