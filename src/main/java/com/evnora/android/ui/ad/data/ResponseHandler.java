/*
 * Turns a raw API reply into a list of ads, calling onSuccess only with a non-empty list and
 * onError in every other case.
 */
package com.evnora.android.ui.ad.data;

import com.android.volley.VolleyError;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseHandler implements ApiRequest.ResponseCallback {

    final AdNetworkSource networkSource;
    final AdNetworkSource.LoadCallback callback;

    ResponseHandler(AdNetworkSource networkSource, AdNetworkSource.LoadCallback callback) {
        this.networkSource = networkSource;
        this.callback = callback;
    }

    @Override
    public void onResponse(int seq, String response, ApiResponse model, Object dataObject, VolleyError error, Object... extras) {
        List<AdInfo> adInfos = null;
        // An empty body or any transport error goes straight to onError with that error.
        if (CommonUtils.isEmpty(response) || CommonUtils.isNotNull(error)) {
            callback.onError(error);
        } else {
            // Parsing is tried only when the model reports success and a positive total, and the
            // list is read from the body's data field.
            if (model.isSuccess() && model.getTotal() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    adInfos = (List<AdInfo>) GsonUtils.fromJson(jsonObject.getString("data").toString(), new AdListTypeToken(this).getType());
                } catch (JSONException e) {
                    // A malformed body is only logged. adInfos stays null, so the onError branch
                    // below runs.
                    e.printStackTrace();
                }
            }
            if (CommonUtils.isNotNull(adInfos) && adInfos.size() > 0) {
                callback.onSuccess(adInfos);
            } else {
                // Reached when the list is null or empty. error is null on this path, because a
                // non-null error was handled above.
                callback.onError(error);
            }
        }
    }

}
