/*
 * Starts video requests through ApiRequest. Each call builds a new request with its own response
 * handler. Detail results are parsed by DetailResponseHandler, while list requests use
 * ErrorResponseHandler, which only reports failures.
 */
package com.evnora.android.ui.videoList.loader;

import android.widget.TextView;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.parser.VideoActionRequest;
import com.evnora.android.request.parser.VideoOperateRequest;
import com.evnora.android.ui.videoList.domain.VideoDomain;

public class VideoLoaderImpl implements VideoLoader{
    @Override
    public void loadVideoDetail(String id, String type, LoadCallback callback, JCVideoPlayerStandard jcVideoPlayerStandard) {
        // The player is handed back unchanged in onVideoLoaded so the caller knows which view to
        // fill.
        new ApiRequest().setSpec(new VideoActionRequest(id)).setCallback(new DetailResponseHandler(this,callback,jcVideoPlayerStandard)).execute();
    }

    @Override
    public void loadVideoList(String id, LoadCallback callback, TextView textView) {
        // The handler only reports failures, so a successful list call produces no callback.
        new ApiRequest().setSpec(new VideoOperateRequest(id,"1")).setCallback(new ErrorResponseHandler(this,callback)).execute();
    }

    /**
     * onLoadFailed can receive null when the server reports failure without a transport error.
     */
    public interface LoadCallback {
        void onLoadFailed(Exception ex);
        void onVideoLoaded(VideoDomain info,JCVideoPlayerStandard coverView);
    }
}
