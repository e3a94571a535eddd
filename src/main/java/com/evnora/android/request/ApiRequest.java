/*
 * Sends one API call described by a RequestSpec and passes the decoded result to a callback.
 * Callers chain setSpec, setResponseType, setParams and setCallback, then call execute. execute
 * adds a timestamp parameter, encrypts the parameter values, and sends by POST or GET through
 * RequestInfo using the spec's config. Both the success and the failure path reach handleResponse
 * through an inner handler. handleResponse decrypts the body, parses it into ApiResponse, converts
 * its "data" field to responseType, shows a toast when the response reports failure, and then
 * calls back.
 */
package com.evnora.android.request;

import android.util.Log;

import com.android.volley.VolleyError;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.navigation.StringCipher;
import com.evnora.android.request.parser.RequestSpec;
import com.renrelix.android.fw2.request.RequestConfig.Builder;
import com.renrelix.android.fw2.request.RequestInfo;
import com.renrelix.android.fw2.request.ResultCallback;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;
import com.renrelix.android.fw2.utils.Logger;
import com.renrelix.android.fw2.utils.ToastUtils;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiRequest {

    /**
     * 请求回调接口
     */
    public interface ResponseCallback {
        /**
         * stateCode receives the tag handed back with the response. rawData is the decrypted JSON,
         * and responseData is the data field converted to responseType, or null. error is null on
         * the success path.
         */
        void onResponse(int stateCode, String rawData, ApiResponse rawResponse, Object responseData, VolleyError error, Object... obj);
    }

    /**
     * An inner class, not static, so both paths can reach this request's callback and
     * responseType; the failure path also passes its string and error.
     */
    private class ResponseHandler implements ResultCallback {
        @Override
        public boolean onSuccess(int tag, String response, Object... obj) {
            handleResponse(tag, response, null, obj);
            return false;
        }

        @Override
        public boolean onFailure(int tag, String responseHeader, VolleyError error, Object... obj) {
            handleResponse(tag, responseHeader, error, obj);
            return false;
        }
    }

    /**
     * Extra objects handed to RequestInfo with the call; null if setParams is never called.
     */
    private Object[] params;
    private RequestSpec spec;
    private Type responseType;
    private ResponseCallback callback;

    public ApiRequest() {
    }

    public ApiRequest setSpec(RequestSpec spec) {
        this.spec = spec;
        return this;
    }

    public ApiRequest setCallback(ResponseCallback callback) {
        this.callback = callback;
        return this;
    }

    public ApiRequest setResponseType(Type refer) {
        this.responseType = refer;
        return this;
    }

    public ApiRequest setParams(Object... param) {
        this.params = param;
        return this;
    }

    public void execute() {
        // setSpec must come first; without a spec, execute throws IllegalStateException.
        if (CommonUtils.isNull(spec)) {
            throw new IllegalStateException("Request operate can not without params");
        }

        // getConfig caches its Builder per spec, so the params set below stay on it if the same
        // spec is executed again.
        Builder reqConfig = spec.getConfig();
        Map reqParam = spec.getParams();
        int reqMethod = spec.getMethod();

        // The timestamp is added only to a non-empty map, so a spec whose getParams returns null
        // sends no parameters at all.
        if (CommonUtils.isNotEmpty(reqParam)) {
            reqParam.put("randomParams", "" + System.currentTimeMillis());//添加随机字符串参数
        }

        // Runs after the timestamp is added, so the timestamp value is encrypted as well.
        if (CommonUtils.isNotNull(reqParam)) {
            reqParam = StringCipher.encryptValues(reqParam);
        }

        if (CommonUtils.isNotNull(reqParam)) {
            reqConfig.setParams(reqParam);
        }

        // Codes follow RequestSpec.getMethod: 0 is POST (the default) and 1 is GET; any other
        // value sends nothing, and the callback never fires.
        switch (reqMethod) {
            case 0:
                RequestInfo.post(reqConfig.build(), new ResponseHandler(), params);
                break;
            case 1:
                RequestInfo.get(reqConfig.build(), new ResponseHandler(), params);
                break;
            default:
                break;
        }
    }

    private void handleResponse(int tag, String responseHeader, VolleyError error, Object... obj) {
        String json;

        ApiResponse apiResponse;
        // Only a non-empty body is decrypted and parsed; an empty or null body is kept as it is
        // and yields no parsed response.
        if (CommonUtils.isNotEmpty(responseHeader)) {
            json = StringCipher.decrypt(responseHeader, "YOUR_CIPHER_KEY");
            apiResponse = GsonUtils.fromJson(json, ApiResponse.class);
        } else {
            apiResponse = null;
            json = responseHeader;
        }

        // A default response replaces a missing or unparsable one, so the isSuccess check and the
        // callback always get an object.
        if (CommonUtils.isNull(apiResponse)) {
            apiResponse = new ApiResponse.ApiResponseBuilder().build();
        }

        Object obData = null;
        String data = "";
        // If json is null, is not an object, or lacks a "data" key, the exception is logged and
        // data stays empty, so obData stays null.
        try {
            JSONObject jsonObject = new JSONObject(json);
            data = jsonObject.opt("data").toString();
        } catch (Exception e) {
            Logger.error(e.toString());
        }
        // Conversion runs only when a target type was set; without one, callers get only the raw
        // JSON.
        if (CommonUtils.isNotEmpty(data) && CommonUtils.isNotNull(responseType)) {
            obData = GsonUtils.fromJson(data, responseType);
        }

        try {
            // When the response reports failure, the server's description is shown as a toast; if
            // the body has no "description", getString throws and no toast is shown.
            if (CommonUtils.isNotEmpty(json)) {
                boolean isSuccess = apiResponse.isSuccess();
                if (!isSuccess) {
                    JSONObject jsonObject = new JSONObject(json);
                    String description = jsonObject.getString("description");
                    ToastUtils.showShort(description);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("接口编号" + tag, "handleResponseData: " + json);

        // The callback is optional; without it the response is only logged and possibly shown as a
        // toast.
        if (CommonUtils.isNotNull(callback)) {
            callback.onResponse(tag, json, apiResponse, obData, error, obj);
        }
    }
}
