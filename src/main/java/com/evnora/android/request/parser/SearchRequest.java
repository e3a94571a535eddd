/*
 * Builds the parameters for a paged search with query type 1007. It sends the page index, the
 * shared page size of 10, and the keyword as given.
 */
package com.evnora.android.request.parser;

import com.evnora.android.constant.Constants;

import java.util.HashMap;
import java.util.Map;

/**
 * 搜索视频列表
 */
public class SearchRequest extends RequestSpec {
    private int pageIndex = 0;
    private String keyword;


    public SearchRequest(int pageIndex, String keyword) {
        this.pageIndex = pageIndex;
        this.keyword=keyword;
    }

    @Override
    public int getQueryType() {
        return 1007;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        // e.g. (1, "dog") gives qt=1007, pi=1, ps=10, keyword=dog; a null keyword is stored as
        // null.
        params.put("qt", String.valueOf(getQueryType()));
        params.put("pi", String.valueOf(pageIndex));
        params.put("ps", Constants.PAGE_SIZE);
        params.put("keyword", keyword);
        return params;
    }
}
