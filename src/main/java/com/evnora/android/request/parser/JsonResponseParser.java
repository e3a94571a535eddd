/*
 * Describes one request whose parameter map has a single "qt" entry, set from getQueryType; for
 * example, getParams returns {"qt": "1301"}.
 */
package com.evnora.android.request.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * 频道列表
 */
public class JsonResponseParser extends RequestSpec {

    @Override
    public Map getParams() {
        return buildParams();
    }

    @Override
    public int getQueryType() {
        return 1301;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(getQueryType()));
        return params;
    }
}
