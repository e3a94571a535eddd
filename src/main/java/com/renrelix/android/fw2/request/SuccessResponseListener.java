/*
 * Volley success listener that decodes the response text with StringCodec using the request's
 * RequestConfig. It then passes the plain text, the tag and the caller's arguments to the
 * ResultCallback.
 */
package com.renrelix.android.fw2.request;

import com.android.volley.Response;
import com.renrelix.android.fw2.codec.StringCodec;
import com.renrelix.android.fw2.utils.CommonUtils;

/**
 * 返回成功回调，进行解码处理
 */
final class SuccessResponseListener implements Response.Listener<String> {
    final ResultCallback callback;
    final RequestConfig config;
    final Object[] args;

    SuccessResponseListener(ResultCallback callback, RequestConfig config, Object[] args) {
        this.callback = callback;
        this.config = config;
        this.args = args;
    }

    @Override
    public void onResponse(String response) {
        // deliverResponse is public, so the same decode-and-callback step can also be run outside
        // Volley.
        deliverResponse(response);
    }

    /**
     * 处理成功返回
     *
     * @param response 返回数据
     */
    public void deliverResponse(String response) {
        if (CommonUtils.isNotNull(callback)) {
            // A null response is decoded as an empty string. When there is no callback, nothing is
            // decoded at all.
            String responseStr = response == null ? "" : response;
            // 解码
            String plainText = StringCodec.decode(config, responseStr);
            // 回调
            callback.onSuccess(config.getTag(), plainText, args);
        }
    }
}
