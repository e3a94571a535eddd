/*
 * Fetches video lists from the API. Each call builds a fresh ApiRequest with a request spec and a
 * reply listener, which parses the result and reports to the given VideoCallback. Plain listing
 * sends only the page, while search also sends a type and keyword.
 */
package com.evnora.android.ui.videoList.remote;

import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.parser.CategoryVideoRequest;
import com.evnora.android.request.parser.PageListRequest;
import com.evnora.android.ui.videoList.domain.VideoDomain;

import java.util.List;

public class VideoRepository implements VideoRemoteSource {

    @Override
    public void loadVideos(int page, VideoCallback callback) {
        new ApiRequest().setSpec(new PageListRequest(page)).
                setCallback(new VideoListResponseListener(this, callback)).execute();
    }

    @Override
    public void searchVideos(int page, String type, String keyword, VideoCallback callback) {
        new ApiRequest().setSpec(new CategoryVideoRequest(page, type, keyword)).
                setCallback(new SearchVideoResponseListener(this, callback)).execute();
    }

    /**
     * Receives the parsed videos with the raw API response, or a failure cause that can be null
     * when the reply failed without a Volley error.
     */
    public interface VideoCallback {

        void onSuccess(List<VideoDomain> videoDomains, ApiResponse apiResponse);

        void onFailure(Exception cause);

    }
}
