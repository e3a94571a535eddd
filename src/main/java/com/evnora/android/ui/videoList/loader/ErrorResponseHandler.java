/*
 * Response callback for the video-list request that only reports failures. An empty body or a
 * Volley error calls onLoadFailed; every other response produces no callback.
 */
package com.evnora.android.ui.videoList.loader;

import com.android.volley.VolleyError;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.renrelix.android.fw2.utils.CommonUtils;

class ErrorResponseHandler implements ApiRequest.ResponseCallback {
    final VideoLoaderImpl owner;
    final VideoLoaderImpl.LoadCallback callback;

    ErrorResponseHandler(VideoLoaderImpl owner, VideoLoaderImpl.LoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(int respondId, String resposeString, ApiResponse response, Object loaderParam, VolleyError err, Object... tag) {
        // An empty body with no Volley error still counts as failure, and then the exception
        // passed on is null.
        if (CommonUtils.isEmpty(resposeString) || CommonUtils.isNotNull(err)) {
            callback.onLoadFailed(err);

        } else if (CommonUtils.isNull(response)){
        }
    }

}
