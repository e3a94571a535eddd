/*
 * Builds the parameters for a paged video list with query type 1003. It always sends the page
 * index, the shared page size of 10, and the type.
 */
package com.evnora.android.request.parser;

import com.evnora.android.constant.Constants;
import com.evnora.android.constant.QtConstants;

import java.util.HashMap;
import java.util.Map;

public class CategoryVideoRequest extends RequestSpec {
    private int pageIndex = 0;
    private String id;
    private String type;

    public CategoryVideoRequest(int pageIndex, String id, String type) {
        this.pageIndex = pageIndex;
        this.id = id;
        this.type = type;
    }

    @Override
    public int getQueryType() {
        return QtConstants.QT_1003;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(getQueryType()));
        params.put("pi", String.valueOf(pageIndex));
        params.put("ps", Constants.PAGE_SIZE);
        params.put("type", type);
        // type must not be null, or equals throws; the id goes under "cid" for "1" and under
        // "maid" for "2", and any other type sends no id.
        if (type.equals("1")) {
            params.put("cid", id);
        } else if (type.equals("2")) {
            params.put("maid", id);
        }
        return params;
    }
}
