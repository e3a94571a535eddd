package com.evnora.android.ui.search.view;

import com.evnora.android.ui.search.m.HotWordDomain;

import java.util.List;

/**
 * 热词获取回调
 */
public interface HotWordCallback {

    /**
     * 获取成功
     */
    void onSuccess(List<HotWordDomain> hotWordDomains);

    /**
     * 获取失败
     */
    void onFailure(Exception cause);

}
