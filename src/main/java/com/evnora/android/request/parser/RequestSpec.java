package com.evnora.android.request.parser;

import com.evnora.android.constant.UrlConstants;
import com.renrelix.android.fw2.request.RequestConfig.Builder;
import com.renrelix.android.fw2.request.RequestInfo;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.config.AppConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Request spec interface,
 * All api spec must implemented innerclass this.
 */
public abstract class RequestSpec {

    private Builder cachedConfig = null;

    /**
     * Define the api query type code (qt)
     *
     * @return The type code
     */
    public abstract int getQueryType();

    /**
     * Build the request params if needed.
     *
     * @return A Map<String, String>
     */
    public Map<String, String> getParams() {
        return null;
    }

    /**
     * Create initialize request config.
     */
    protected Builder createConfig() {
        Builder requestConfig = new Builder();
        requestConfig.setUrl(UrlConstants.API_HOST);
        requestConfig.setMethod("qt");
        requestConfig.setUserAgent("");
        requestConfig.setContentType("");
        requestConfig.setRetryOnError(false);
        requestConfig.setTag(getQueryType());

        Map<String, String> headers = new HashMap<>();
        String uaInfo = RequestInfo.buildUserAgent("", "", "", "");
        headers.put(AppConstants.userAgent, uaInfo);
        headers.put("Connection", "Close");
        headers.put("location", String.valueOf(0));

        requestConfig.setHeaders(headers);
        requestConfig.setTimeout(30 * 1000);
        return requestConfig;
    }

    /**
     * Customize request config
     */
    protected Map<String, String> customizeConfig(Builder builder) {
        return null;
    }


    /**
     * Append commpen params
     */
    protected Map<String, String> appendCommonParams(Map<String, String> headers) {
        try {
            String.valueOf(AppMeta.getId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return headers;
    }

    /**
     * Get request method, 0-POST/1-GET
     */
    public int getMethod() {
        return 0;
    }

    /**
     * Get request config and cached it for determine request spec
     *
     * @return A Builder
     */
    public Builder getConfig() {
        if (CommonUtils.isNull(cachedConfig)) {
            cachedConfig = createConfig();
        }

        return cachedConfig;
    }
}
