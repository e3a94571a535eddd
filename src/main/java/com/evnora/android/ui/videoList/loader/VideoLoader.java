/*
 * Contract for starting video-list and video-detail requests. Results return through
 * VideoLoaderImpl.LoadCallback, and the detail call carries its player through to that callback.
 */
package com.evnora.android.ui.videoList.loader;

import android.widget.TextView;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public interface VideoLoader{

    void loadVideoList(String id, VideoLoaderImpl.LoadCallback callback, TextView textView);

    void loadVideoDetail(String id, String type, VideoLoaderImpl.LoadCallback callback, JCVideoPlayerStandard jcVideoPlayerStandard);
}
