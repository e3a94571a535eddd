/*
 * Builds a request with query type 1005 that sends a video id and an action string.
 */
package com.evnora.android.request.parser;

import com.evnora.android.constant.QtConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 点击量请求
 */
public class ReadActionRequest extends RequestSpec {
    /**
     * The initializer runs first, but the only constructor always overwrites it, so the action is
     * whatever the caller passes, even null.
     */
    private String action = "read"; // 行为参数，传入"read"即为阅读行为
    private String id;

    public ReadActionRequest(String id, String action) {
        this.id = id;
        this.action = action;
    }

    @Override
    public int getQueryType() {
        return QtConstants.QT_1005;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(getQueryType()));
        // e.g. ("9", "read") gives qt=1005, id=9, action=read.
        params.put("id", id);
        params.put("action", action); // 行为参数，传入"read"即为阅读行为
        return params;
    }
}
