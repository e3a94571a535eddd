/*
 * Result callback for a video search, reporting a result list, no results, or a failure cause.
 */
package com.evnora.android.ui.search.view;

import com.evnora.android.ui.videoList.domain.VideoDomain;

import java.util.List;

/**
 * 搜索的视频页面回调
 */
public interface SearchVideoCallback {

    void onSuccess(List<VideoDomain> domains);

    void onEmpty();

    void onFailure(Exception cause);

}
