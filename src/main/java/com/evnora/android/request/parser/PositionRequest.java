/*
 * Builds a request with query type 1302 that sends one position code; getParams returns a new map
 * from buildParams each time.
 */
package com.evnora.android.request.parser;

import java.util.HashMap;
import java.util.Map;

public class PositionRequest extends RequestSpec {
    /**
     * The default 1 is always replaced, since the only constructor sets the field.
     */
    private int position = 1;

    @Override
    public Map getParams() {
        return buildParams();
    }


    public PositionRequest(int position) {
        this.position = position;
    }

    @Override
    public int getQueryType() {
        return 1302;
    }

    public HashMap<String, String> buildParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("qt", String.valueOf(getQueryType()));
        // Sent as decimal text, e.g. 3 becomes "3".
        params.put("position", String.valueOf(position));//1首页tab 2频道主页 3专辑主页 4专辑详情
        return params;
    }
}
