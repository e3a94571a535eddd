/*
 * Receives the result of a video list load: either the video list together with its ApiResponse,
 * or the exception when the load fails.
 */
package com.evnora.android.ui.videoList.view;

import com.evnora.android.model.ApiResponse;
import com.evnora.android.ui.videoList.domain.VideoDomain;

import java.util.List;

public interface VideoDataCallback {
    void onLoaded(List<VideoDomain> videos, ApiResponse response);

    void showError(Exception exception);
}
