/*
 * Holds the settings for one network request; the nested Builder fills them in, and the request
 * and listener classes read them. Field initializers supply the defaults. For the encode and
 * decode settings, -1 and a sentinel string mean unset. The decode getters copy the encode values
 * lazily, the first time they are read while still unset. Apart from those two, the getters only
 * return field values.
 */
package com.renrelix.android.fw2.request;

import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import java.io.File;
import java.util.Map;

/**
 * 请求配置类，请求参数配置中心
 */
public class RequestConfig {
    /**
     * Marker for "no decode key set"; getDecodeKey swaps it for encodeKey on first read.
     */
    public static final String UNSET_SENTINEL = "n84mUckz";
    /**
     * Paired with headerValue when no header map is given, and MultiPartFormRequest then sends it
     * under this name.
     */
    public static final String DEFAULT_HEADER_NAME = "User-Agent1";
    public static final String EMPTY = "";
    /**
     * Also serves as the form field name under which MultiPartFormRequest posts the body when no
     * params are set.
     */
    public static final String DEFAULT_METHOD = "p";
    /**
     * Passed back unchanged to ResultCallback so the caller can tell its requests apart.
     */
    int tag;
    String url = EMPTY;
    String userAgent = EMPTY;
    String contentType = EMPTY;
    Object body;
    Map<String, String> params;
    /**
     * -1 means unset, which is what isEncodeModeUnset tests.
     */
    int encodeMode = -1;
    /**
     * Copies -1 at construction, so the decode mode starts unset and getDecodeMode
     * resolves it later.
     */
    int decodeMode = encodeMode;
    String encodeKey = UNSET_SENTINEL;
    /**
     * Starts equal to the sentinel, so an unset key falls back to encodeKey.
     */
    String decodeKey = encodeKey;
    boolean gzip = false;
    String gzipHeaderValue = EMPTY;
    boolean authenticated = false;
    String authToken = EMPTY;
    Map<String, File> files;
    String headerValue = EMPTY;
    Map<String, String> headers;
    String proxyHost = EMPTY;
    int proxyPort = 0;
    int timeout = 5000;
    String method = DEFAULT_METHOD;
    String headerName = DEFAULT_HEADER_NAME;

    public int getTag() {
        return tag;
    }

    public String getUrl() {
        return this.url;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getContentType() {
        return this.contentType;
    }

    /**
     * A String body is returned as is, and any other non-null object is serialized by
     * GsonUtils.toJson. A null body or a null JSON result gives an empty string.
     */
    public String getBodyAsString() {
        String str = "";
        if (this.body instanceof String) {
            str = (String) body;
        } else if (CommonUtils.isNotNull(this.body)) {
            str = GsonUtils.toJson(this.body);
        }
        return ((str != null) ? str : "");
    }

    public Map<String, String> getParams() {
        return this.params;
    }

    public int getEncodeMode() {
        return this.encodeMode;
    }

    /**
     * The first read while still -1 copies encodeMode into the field, so later changes to
     * encodeMode no longer affect it.
     */
    public int getDecodeMode() {
        if (this.decodeMode == -1) {
            this.decodeMode = this.encodeMode;
        }

        return this.decodeMode;
    }

    public String getEncodeKey() {
        return this.encodeKey;
    }

    /**
     * Lazily replaced by encodeKey on first read while it holds the sentinel; if encodeKey
     * is also the sentinel, the sentinel is returned.
     */
    public String getDecodeKey() {
        if (UNSET_SENTINEL.equals(this.decodeKey)) {
            this.decodeKey = this.encodeKey;
        }

        return this.decodeKey;
    }

    public boolean isGzip() {
        return this.gzip;
    }

    public boolean isAuthenticated() {
        return this.authenticated;
    }

    public String getGzipHeaderValue() {
        return gzipHeaderValue;
    }

    public String getAuthToken() {
        return this.authToken;
    }

    public Map<String, File> getFiles() {
        return this.files;
    }

    public String getHeaderValue() {
        return this.headerValue;
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }

    public String getProxyHost() {
        return this.proxyHost;
    }

    public int getProxyPort() {
        return this.proxyPort;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public int getConnectTimeout() {
        // 暂未实现
        return 0;
    }

    public int getReadTimeout() {
        // 暂未实现
        return 0;
    }

    public String getMethod() {
        return this.method;
    }

    public String getHeaderName() {
        return headerName;
    }

    public boolean isEncodeModeUnset() {
        return this.encodeMode == -1;
    }

    /**
     * Reads the field directly. It stays true until setDecodeMode or getDecodeMode replaces -1,
     * and after getDecodeMode it is still true if encodeMode was also -1.
     */
    public boolean isDecodeModeUnset() {
        return this.decodeMode == -1;
    }

    /**
     * Every setter writes straight into one shared RequestConfig, and build returns that same
     * instance. Setters called after build therefore still change the config that was already
     * handed out.
     */
    public static class Builder {
        private RequestConfig config;

        public Builder() {
            this.config = new RequestConfig();
        }

        public Builder setTag(int tag) {
            config.tag = tag;
            return this;
        }


        public Builder setUrl(String url) {
            config.url = url;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            config.userAgent = userAgent;
            return this;
        }

        public Builder setContentType(String contentType) {
            config.contentType = contentType;
            return this;
        }

        public Builder setBody(Object body) {
            config.body = body;
            return this;
        }

        public Builder setParams(Map<String, String> params) {
            config.params = params;
            return this;
        }

        public Builder setEncodeMode(int encodeMode) {
            config.encodeMode = encodeMode;
            return this;
        }

        /**
         * Passing -1 restores the fallback to encodeMode.
         */
        public Builder setDecodeMode(int decodeMode) {
            config.decodeMode = decodeMode;
            return this;
        }

        public Builder setEncodeKey(String encodeKey) {
            config.encodeKey = encodeKey;
            return this;
        }

        /**
         * Passing UNSET_SENTINEL restores the fallback to encodeKey.
         */
        public Builder setDecodeKey(String decodeKey) {
            config.decodeKey = decodeKey;
            return this;
        }

        /**
         * The header value is stored only when gzip is being enabled; passing false leaves any
         * value stored earlier.
         */
        public Builder setGzip(boolean gzip, String gzipHeaderValue) {
            config.gzip = gzip;
            if (gzip) {
                config.gzipHeaderValue = gzipHeaderValue;
            }
            return this;
        }

        /**
         * The token is stored only when authenticated is true; passing false leaves any token
         * stored earlier.
         */
        public Builder setAuthenticated(boolean authenticated, String authToken) {
            config.authenticated = authenticated;
            if (authenticated) {
                config.authToken = authToken;
            }
            return this;
        }

        public Builder setFiles(Map<String, File> files) {
            config.files = files;
            return this;
        }

        public Builder setHeaderValue(String headerValue) {
            config.headerValue = headerValue;
            return this;
        }

        /**
         * A non-empty map given here replaces the single headerName/headerValue pair in
         * MultiPartFormRequest. That class also changes this map in place when gzip adds its
         * header.
         */
        public Builder setHeaders(Map<String, String> headers) {
            config.headers = headers;
            return this;
        }

        public Builder setProxyHost(String proxyHost) {
            config.proxyHost = proxyHost;
            return this;
        }

        public Builder setProxyPort(int proxyPort) {
            config.proxyPort = proxyPort;
            return this;
        }

        public Builder setTimeout(int timeout) {
            config.timeout = timeout;
            return this;
        }

        public Builder setConnectTimeout(int connectTimeout) {
            // 暂未实现
            return this;
        }

        public Builder setReadTimeout(int readTimeout) {
            // 暂未实现
            return this;
        }

        /**
         * Changing the method also changes the form key that MultiPartFormRequest uses for the
         * body fallback.
         */
        public Builder setMethod(String method) {
            config.method = method;
            return this;
        }

        public Builder setHeaderName(String headerName) {
            config.headerName = headerName;
            return this;
        }

        public Builder setCompression(boolean enabled) {
            // 暂未实现
            return this;
        }

        public Builder setRetryOnError(boolean enabled) {
            // 暂未实现
            return this;
        }


        public RequestConfig build() {
            return config;
        }
    }
}
