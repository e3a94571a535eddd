/*
 * Gson type token for a list of VideoDomain, used by the video list reply listener so the generic
 * type survives erasure.
 */
package com.evnora.android.ui.videoList.remote;

import com.google.gson.reflect.TypeToken;
import com.evnora.android.ui.videoList.domain.VideoDomain;

import java.util.List;

class VideoListTypeToken extends TypeToken<List<VideoDomain>> {

    final VideoListResponseListener handler;

    VideoListTypeToken(VideoListResponseListener videoListResponseListener) {

        this.handler = videoListResponseListener;
    }
}
