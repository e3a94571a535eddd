package com.renrelix.android.fw2.request;

import com.android.volley.VolleyError;

/**
 * 请求结果回调
 */
public interface ResultCallback {
    /**
     * 处理请求成功
     *
     * @param tag 请求标记
     * @param body       返回的结果内容
     * @param args       附带参数数组，由调用方自定义
     */
    boolean onSuccess(int tag, String body, Object... args);

    /**
     * 处理请求失败
     *
     * @param tag  请求标记
     * @param statusCode  错误信息
     * @param volleyError 错误对象
     * @param args        附带参数数组，由调用方自定义
     */
    boolean onFailure(int tag, String statusCode, VolleyError volleyError, Object... args);
}
