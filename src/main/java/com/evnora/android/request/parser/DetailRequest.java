/*
 * Builds a request with query type 1102 that sends a single id; every getParams call returns a new
 * map built by buildParams.
 */
package com.evnora.android.request.parser;

import java.util.HashMap;
import java.util.Map;

/**
 * 专辑详情
 */
public class DetailRequest extends RequestSpec {
    private String id;


    @Override
    public Map getParams() {
        return buildParams();
    }


    public DetailRequest(String id) {
        this.id = id;

    }


    @Override
    public int getQueryType() {
        // A literal code, not one of the QtConstants values.
        return 1102;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(getQueryType()));
        // HashMap accepts null, so a null id is stored as null.
        params.put("id", id);
        return params;
    }
}
