/*
 * Responds to the save LikeButton of a cached row. Each change tracks an event, writes the new
 * saveFlag into the bound video and stores the video through VideoStatusCache. Saving also stamps
 * savetime and shows the first-collect toast, and unsaving shows a short cancellation toast.
 */
package com.evnora.android.ui.videoList.view;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.evnora.android.R;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.ui.dlg.CollectToast;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.ToastUtils;

class CachedVideoSaveLikeListener implements OnLikeListener {
    final CachedVideoAdapter adapter;
    final VideoDomain video;

    CachedVideoSaveLikeListener(CachedVideoAdapter adapter, VideoDomain video) {
        this.adapter = adapter;
        this.video = video;
    }

    public void liked(LikeButton likeButton) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_save);
        video.setSaveFlag(1);
        // The save time is set before saveVideo so that the stored video carries it.
        video.setSavetime(System.currentTimeMillis());
        VideoStatusCache.getInstance().saveVideo(video);
        CollectToast.showFirstCollectToast(adapter.context);
    }

    public void unLiked(LikeButton likeButton) {
        EventTracker.trackEventByResId(R.string.event_type_list, R.string.event_list_save_not);
        // The row is not removed from the list here; only the flag changes and is stored.
        video.setSaveFlag(0);
        VideoStatusCache.getInstance().saveVideo(video);
        ToastUtils.showShort("收藏已取消");
    }
}
