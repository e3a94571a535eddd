/*
 * Sends every Volley request through one shared queue, created on first use, and builds the
 * User-Agent string that describes the app. post and get each wrap the caller's ResultCallback,
 * the config and any extra args in a success listener and an error listener. send then applies the
 * config's timeout, turns off retries and caching, and enqueues the request. The User-Agent is
 * kept in a static field once built, and getUserAgent builds it with all defaults if it does not
 * exist yet.
 */
package com.renrelix.android.fw2.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * 请求分发：所有请求进入同一个Volley队列
 */
public class RequestInfo {

    public static final String TAG = "RequestInfo";

    private static final String DEFAULT_MASTER_NAME = "master";

    /**
     * Created by the first getQueue call from the application context and reused after that.
     */
    private static RequestQueue queue;
    /**
     * Holds the last result of buildUserAgent, including the network type at that moment, so a
     * later network change only shows after another build.
     */
    private static String userAgent;
    private static String masterName = DEFAULT_MASTER_NAME;

    /**
     * synchronized so that two threads calling this at the same time cannot each create a queue.
     */
    public static synchronized RequestQueue getQueue() {
        if (CommonUtils.isNull(queue)) {
            queue = Volley.newRequestQueue(RenrelixApplication.getAppContext());
        }
        return queue;
    }

    private static void send(Request<?> request, RequestConfig config) {
        // DefaultRetryPolicy takes milliseconds, a retry count and a backoff factor. Zero retries
        // means a request that times out after config.getTimeout() ms fails once and is not sent
        // again.
        request.setRetryPolicy(new DefaultRetryPolicy(config.getTimeout(), 0, 1f));
        // Responses are neither stored in nor served from Volley's cache, so each call reaches the
        // server.
        request.setShouldCache(false);
        getQueue().add(request);
    }

    /** 以multipart/form-data发送POST请求 */
    public static void post(RequestConfig config, ResultCallback callback, Object... args) {
        // Both listeners get the same callback, config and args.
        send(new MultiPartFormRequest(config.getUrl(), new SuccessResponseListener(callback, config, args),
                new ErrorResponseListener(callback, config, args), config), config);
    }

    public static void get(RequestConfig config, ResultCallback callback, Object... args) {
        send(new StringRequest(Request.Method.GET, config.getUrl(), new SuccessResponseListener(callback, config, args),
                new ErrorResponseListener(callback, config, args)), config);
    }

    /** 为空的参数取项目自身的信息，格式同WebView的UA标记 */
    public static String buildUserAgent(String projectName, String projectId, String channel, String version) {
        // Each null or empty argument falls back to the matching AppMeta value. For example, with
        // all arguments empty, name A, id 7, channel c, version 1.0, version code 5 and Wi-Fi, the
        // result is "A/7_c.1.0.5.11 NetType/1".
        userAgent = String.format("%s/%s_%s.%s.%s.%s NetType/%s",
                CommonUtils.isEmpty(projectName) ? AppMeta.getProjectName() : projectName,
                CommonUtils.isEmpty(projectId) ? AppMeta.getProjectId() : projectId,
                CommonUtils.isEmpty(channel) ? AppMeta.getChannel() : channel,
                CommonUtils.isEmpty(version) ? AppMeta.getProjectVersion() : version,
                AppMeta.getVersionCode(), 11, getNetType());
        return userAgent;
    }

    public static String getUserAgent() {
        // Only a null cache triggers a build, and that build uses every default.
        return CommonUtils.isNull(userAgent) ? buildUserAgent("", "", "", "") : userAgent;
    }

    /** 0 无网络，1 WIFI，2 移动网络 */
    public static int getNetType() {
        ConnectivityManager manager = (ConnectivityManager) RenrelixApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        // Any connected network that is not Wi-Fi counts as 2.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    public static void setMasterName(String name) {
        masterName = name;
    }

    public static String getDefaultMasterName() {
        // Always returns the constant, never the value passed to setMasterName.
        return DEFAULT_MASTER_NAME;
    }
}
