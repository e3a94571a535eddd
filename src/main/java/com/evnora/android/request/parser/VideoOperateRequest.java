/*
 * Builds a request with query type 1006 that sends a video id and an operation code. The content
 * type parameter is always "1".
 */
package com.evnora.android.request.parser;

import com.evnora.android.constant.QtConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * 点赞 关注 请求
 */
public class VideoOperateRequest extends RequestSpec {
    /**
     * Left null by the one-argument constructor; buildParams then sends the text "null", because
     * String.valueOf of a null reference gives "null".
     */
    private String optype; //1点赞 2取消点赞 3喜欢 4取消喜欢
    private String id;

    @Override
    public Map getParams() {
        return buildParams();
    }

    public VideoOperateRequest(String id){
        this.id = id;
    }

    public VideoOperateRequest(String id, String action) {
        this.id = id;
        this.optype = action;
    }

    @Override
    public int getQueryType() {
        return QtConstants.QT_1006;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(getQueryType()));
        // Fixed in every request; only id and optype vary.
        params.put("type", "1"); //1视频 2专辑
        params.put("id", id);
        params.put("optype", String.valueOf(optype));
        return params;
    }
}
