/*
 * Volley error listener that passes a failure to the caller's ResultCallback along with the
 * request's tag and the caller's extra arguments. On server errors it also resets the request
 * master name from stored preferences.
 */
package com.renrelix.android.fw2.request;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.PreferenceHelper;
import com.renrelix.android.fw2.utils.config.AppConstants;

/**
 * 请求错误回调
 */
final class ErrorResponseListener implements Response.ErrorListener {
    final ResultCallback callback;
    final RequestConfig config;
    final Object[] args;

    ErrorResponseListener(ResultCallback callback, RequestConfig config, Object[] args) {
        this.callback = callback;
        this.config = config;
        this.args = args;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        if (CommonUtils.isNotNull(callback)) {
            // A null error gives an empty message. config must not be null here because its tag is
            // read on the next line.
            String message = volleyError == null ? "" : volleyError.getLocalizedMessage();
            callback.onFailure(config.getTag(), message, volleyError, args);
        }
        // instanceof is false for null, so only a real ServerError restores the saved master name.
        // The default name is used instead when the stored value is the empty string.
        if (volleyError instanceof ServerError) {
            String savedMasterName = PreferenceHelper.getInstance(AppConstants.PreferenceKeys.preferencesName)
                    .getString(AppConstants.PreferenceKeys.masterNameKey);
            RequestInfo.setMasterName("".equals(savedMasterName) ? RequestInfo.getDefaultMasterName() : savedMasterName);
        }
    }
}
