/*
 * Result callback for a media search, reporting a result list, no results, or a failure cause.
 */
package com.evnora.android.ui.search.view;

import com.evnora.android.ui.search.m.MediaDomain;

import java.util.List;

/**
 * 搜索的个人媒体页面回调
 */
public interface SearchMediaCallback {

    void onSuccess(List<MediaDomain> domains);

    void onEmpty();

    void onFailure(Exception cause);

}
