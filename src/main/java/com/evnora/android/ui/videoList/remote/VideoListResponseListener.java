/*
 * Parses the reply to a paged video list request for a VideoRepository.VideoCallback. A Volley
 * error or an empty body fails straight away. A successful reply whose total is above zero has its
 * "data" array converted by Gson to VideoDomain objects, which are delivered with the ApiResponse.
 */
package com.evnora.android.ui.videoList.remote;

import com.android.volley.VolleyError;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class VideoListResponseListener implements ApiRequest.ResponseCallback {

    final VideoRepository repository;

    final VideoRepository.VideoCallback callback;

    VideoListResponseListener(VideoRepository videoRepository, VideoRepository.VideoCallback videoCallback) {

        this.repository = videoRepository;
        this.callback = videoCallback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResponse(int i, String content, ApiResponse response, Object o, VolleyError volleyError, Object... objects) {
        // Both checks lead to failure; an empty body without a Volley error reports a null cause.
        if (CommonUtils.isEmpty(content) || CommonUtils.isNotNull(volleyError)) {
            this.callback.onFailure(volleyError);
        } else {
            if (response.isSuccess() && response.getTotal() > 0) {
                try {
                    JSONObject data = new JSONObject(content);
                    String videoList = data.getString("data").toString();
                    // The token subclass keeps List<VideoDomain> as its type, so Gson builds
                    // VideoDomain elements rather than untyped maps.
                    Type type = new VideoListTypeToken(this).getType();
                    List<VideoDomain> videoDomains = GsonUtils.fromJson(videoList, type);
                    this.callback.onSuccess(videoDomains, response);
                } catch (JSONException e) {
                    // Malformed JSON or a missing "data" key is reported as failure with this
                    // JSONException.
                    e.printStackTrace();
                    this.callback.onFailure(e);
                }
            }
            // A failed reply or a zero total counts as failure, passed a null error.
            if (!response.isSuccess() || response.getTotal() == 0) {
                this.callback.onFailure(volleyError);
            }
        }
    }
}
