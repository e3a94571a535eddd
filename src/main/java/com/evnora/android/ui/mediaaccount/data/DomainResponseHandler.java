/*
 * Receives the result of the media detail request started by NetMediaDomainLoader and reports it
 * to one LoadCallback. A failed or empty response goes to onError; a successful one has its data
 * field parsed into a MediaDomain and passed to onSuccess, and a parse failure also goes to
 * onError.
 */
package com.evnora.android.ui.mediaaccount.data;

import com.android.volley.VolleyError;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.ui.search.m.MediaDomain;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DomainResponseHandler implements ApiRequest.ResponseCallback {
    final NetMediaDomainLoader loader;
    final NetMediaDomainLoader.LoadCallback callback;

    DomainResponseHandler(NetMediaDomainLoader loader, NetMediaDomainLoader.LoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void onResponse(int responseCode, String body, ApiResponse apiResponse, Object shareUrl, VolleyError error, Object... params) {
        // The Volley error handed to onError is null when the only failure is an empty body or an
        // unsuccessful status.
        if (CommonUtils.isEmpty(body) || CommonUtils.isNotNull(error) || !apiResponse.isSuccess()) {
            callback.onError(error);
        } else if (apiResponse.isSuccess()) {
            try {
                MediaDomain domain = GsonUtils.fromJson(new JSONObject(body).getString("data").toString(), new DomainTypeToken(this).getType());
                callback.onSuccess(domain);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(e);
            }

        } else {
            callback.onEmpty();
        }
    }
}
