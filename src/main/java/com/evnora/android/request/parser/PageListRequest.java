/*
 * Builds the parameters for a paged list with query type 1002. It sends the page index and a page
 * size, which defaults to the shared value of 10.
 */
package com.evnora.android.request.parser;

import com.evnora.android.constant.Constants;
import com.evnora.android.constant.QtConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Default page list parameters
 */
public class PageListRequest extends RequestSpec {

    /**
     * The starting value never applies, because both constructors set the index.
     */
    private int pageIndex = 0;
    /**
     * The two-argument constructor replaces this with the given int as text, e.g. 20 becomes "20".
     */
    private String pageSize = Constants.PAGE_SIZE; //默认分页大小

    @Override
    public Map getParams() {
        return buildParams();
    }


    public PageListRequest(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public PageListRequest(int pageIndex, int pageSize) {
        this.pageIndex = pageIndex;
        this.pageSize = String.valueOf(pageSize);
    }

    @Override
    public int getQueryType() {
        return QtConstants.QT_1002;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        // e.g. new PageListRequest(2) gives qt=1002, pi=2, ps=10.
        params.put("qt", String.valueOf(getQueryType()));
        params.put("pi", String.valueOf(pageIndex));
        params.put("ps", pageSize);
        return params;
    }

}
