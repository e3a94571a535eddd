/*
 * Builds a request with query type 1004 that sends a video id and an action. The one-argument
 * constructor keeps the default action.
 */
package com.evnora.android.request.parser;

import com.evnora.android.constant.QtConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频行为请求
 */
public class VideoActionRequest extends RequestSpec {
    /**
     * Only the two-argument constructor replaces this default.
     */
    private String action = "read"; // 行为参数，传入"read"即为阅读行为
    private String id;

    @Override
    public Map getParams() {
        return buildParams();
    }


    public VideoActionRequest(String id) {
        this.id = id;
    }

    public VideoActionRequest(String id, String action) {
        this.id = id;
        this.action = action;
    }

    @Override
    public int getQueryType() {
        return QtConstants.QT_1004;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // e.g. new VideoActionRequest("7") gives qt=1004, id=7, action=read.
        params.put("qt", String.valueOf(getQueryType()));
        params.put("id", id);
        params.put("action", action);
        return params;
    }
}
