/*
 * Builds a Volley multipart POST from a RequestConfig. Form fields come from the config's params,
 * or from its body stored under the method key, and each value is encoded by StringCodec. File
 * paths, headers and an optional proxy are also read from the config. Volley calls these overrides
 * while preparing the request, and several of them fall back to the superclass result when the
 * config gives nothing usable.
 */
package com.renrelix.android.fw2.request;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.SimpleMultiPartRequest;
import com.renrelix.android.fw2.codec.StringCodec;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpHost;

/**
 * 发送FormData数据格式的Post请求
 */
final class MultiPartFormRequest extends SimpleMultiPartRequest {
    final RequestConfig config;

    MultiPartFormRequest(String url, Response.Listener<String> successListener,
                         Response.ErrorListener errorListener, RequestConfig config) {
        super(url, successListener, errorListener);
        this.config = config;
    }

    /**
     * 配置参数
     *
     * @return 初始化后的参数
     */
    @Override
    public Map<String, MultiPartParam> getMultipartParams() {
        // Entries are put into the map returned by the superclass, so a key from the config
        // replaces any entry with the same name.
        Map<String, MultiPartParam> params = super.getMultipartParams();
        Map<String, String> configParams = config.getParams();
        String key;
        String value;
        // 未配置参数时，以默认key提交body
        if (CommonUtils.isNull(configParams)) {
            configParams = new HashMap<>();
            configParams.put(config.getMethod(), config.getBodyAsString());
        }
        // 遍历参数，并根据配置进行编码
        for (String k : configParams.keySet()) {
            key = k;
            // Every value, including the fallback body, passes through StringCodec.encode with
            // this config, so the config's encode settings decide what is sent.
            value = StringCodec.encode(config, configParams.get(key));
            params.put(key, new MultiPartParam("multipart/form-data", value));
        }
        return params;
    }

    /**
     * 配置需要上传的文件列表
     *
     * @return 初始化后的文件列表
     */
    @Override
    public Map<String, String> getFilesToUpload() {
        Map<String, String> files = super.getFilesToUpload();
        Map<String, File> filesToUpload = config.getFiles();
        if (CommonUtils.isNotNull(filesToUpload)) {
            for (String key : filesToUpload.keySet()) {
                File file = filesToUpload.get(key);
                // A null File is logged and left out rather than failing the whole upload.
                if (CommonUtils.isNotNull(file)) {
                    files.put(key, file.getAbsolutePath());
                } else {
                    Log.e(RequestInfo.TAG, "文件Key：" + key + " 指向的file对象为空");
                }
            }
        }
        return files;
    }

    /**
     * 配置请求头部
     *
     * @return 初始化后的请求头
     * @throws AuthFailureError Auth错误异常
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        Map<String, String> headersToPost = config.getHeaders();
        // Only when headers is null or empty is the single headerName/headerValue pair used;
        // otherwise the caller's map is returned and also modified by the gzip step.
        if (!CommonUtils.isNotEmpty(headersToPost)) {
            String headerName = config.getHeaderName();
            String headerValue = config.getHeaderValue();
            if (CommonUtils.isNotEmpty(headerName) && CommonUtils.isNotNull(headerValue)) {
                headers.put(headerName, headerValue);
            }
            headersToPost = headers;
        }
        // 配置压缩
        if (config.isGzip() && !headersToPost.containsKey("post-gzip")) {
            headersToPost.put("post-gzip", "gzip");
        }

        // super.getHeaders() is used only when no header passed the checks above and gzip did not
        // add one.
        return headersToPost.isEmpty() ? super.getHeaders() : headersToPost;
    }

    /**
     * 配置代理
     *
     * @return 初始化后的配置ProxyHost和ProxyPort
     */
    @Override
    public HttpHost getProxy() {
        String host = config.getProxyHost();
        int port = config.getProxyPort();
        // Both the host and the port must pass CommonUtils.isNotEmpty; otherwise the superclass
        // proxy is returned.
        if (CommonUtils.isNotEmpty(host) && CommonUtils.isNotEmpty(port)) {
            return new HttpHost(host, port);
        }
        return super.getProxy();
    }
}
