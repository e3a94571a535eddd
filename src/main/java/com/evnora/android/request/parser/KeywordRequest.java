/*
 * Builds a request with query type 1304 that sends a keyword; every getParams call returns a new
 * map holding qt and the keyword.
 */
package com.evnora.android.request.parser;

import java.util.HashMap;
import java.util.Map;

public class KeywordRequest extends RequestSpec {
    private String keyword;
    @Override
    public Map getParams() {
        return buildParams();
    }


    public KeywordRequest(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getQueryType() {
        return 1304;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(getQueryType()));
        // HashMap accepts null, so a null keyword is passed on as it is.
        params.put("keyword", keyword);//关键字
        return params;
    }
}
