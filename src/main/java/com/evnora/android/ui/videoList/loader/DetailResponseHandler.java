/*
 * Response callback for the video-detail request. A transport error or a non-success response is
 * reported as a failure. On success it takes the "data" field of the raw JSON, deserializes it
 * with Gson into a VideoDomain, and hands it back together with the player this handler was built
 * for.
 */
package com.evnora.android.ui.videoList.loader;

import com.android.volley.VolleyError;
import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DetailResponseHandler implements ApiRequest.ResponseCallback {
    final VideoLoaderImpl owner;
    final VideoLoaderImpl.LoadCallback callback;
    final JCVideoPlayerStandard player;

    DetailResponseHandler(VideoLoaderImpl owner, VideoLoaderImpl.LoadCallback callback, JCVideoPlayerStandard player) {
        this.owner = owner;
        this.callback = callback;
        this.player = player;

    }

    @Override
    public void onResponse(int respondId, String responseString, ApiResponse response, Object loaderParam, VolleyError err, Object... tag) {
        // Transport errors are checked first, so the body is not examined when a Volley error is
        // present.
        if (CommonUtils.isNotNull(err)) {
            callback.onLoadFailed(err);
        }

        else if (response.isSuccess()) {
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                // The TypeToken subclass supplies the full VideoDomain type for Gson.
                VideoDomain info = GsonUtils.fromJson(jsonObject.getString("data").toString(),new VideoDomainTypeToken(this).getType());
                callback.onVideoLoaded(info,player);

            } catch (JSONException e) {
                e.printStackTrace();
                // A missing or malformed "data" field is reported through the same failure path.
                callback.onLoadFailed(e);
            }
        } else {
            // Reached only when err is null, so callbacks get a null exception for a
            // server-reported failure.
            callback.onLoadFailed(err);
        }
    }
}
