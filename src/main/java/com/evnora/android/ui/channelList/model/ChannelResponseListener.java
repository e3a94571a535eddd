/*
 * Turns a channel API response into a list and stores it in ChannelCache. When the load began with
 * an empty cache, it also reports the list to the load callback.
 */
package com.evnora.android.ui.channelList.model;

import com.android.volley.VolleyError;
import com.evnora.android.cache.ChannelCache;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ChannelResponseListener implements ApiRequest.ResponseCallback {

    final ChannelListModelImpl.LoadCallback callback;
    /**
     * True when the cache was empty as the request started; this decides whether onLoaded is
     * called.
     */
    final boolean isFresh;

    final ChannelListModelImpl owner;
    ChannelResponseListener(ChannelListModelImpl owner, ChannelListModelImpl.LoadCallback callback,
            boolean isFresh) {
        this.owner = owner;
        this.callback = callback;
        this.isFresh = isFresh;
    }

    @Override
    public void onResponse(int responseCode, String resJson, ApiResponse resResult,
            Object tag, VolleyError reqError, Object... params) {
        //判断数据错误
        if (CommonUtils.isEmpty(resJson) || CommonUtils.isNotNull(reqError)) {
            // Passes the request error, which is null when the only problem is an empty body.
            callback.onError(reqError);
            return;
        }

        // Only a successful response with a positive total is parsed; any other response reaches
        // neither onLoaded nor onError.
        if (resResult.isSuccess() && resResult.getTotal() > 0) {
            List<ChannelDomain> channels = null;
            try {
                JSONObject jsonObject = new JSONObject(resJson);
                // The list is read from the "data" field of the body; a JSONException is reported
                // as an error.
                channels = (List<ChannelDomain>) GsonUtils.fromJson(
                        jsonObject.getString("data").toString(),
                        new ChannelListTypeToken(this).getType());
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onError(e);
            }

            // After a parse failure channels is still null, so the cache is left as it was. The
            // cache is cleared and refilled only with a non-empty list.
            if (CommonUtils.isNotNull(channels) && channels.size() > 0) {
                //缓存channels
                ChannelCache.getInstance().clearChannels();
                ChannelCache.getInstance().saveChannels(channels);
                // If the cache was non-empty when the request started, the new list only refreshes
                // the cache for later readers, and the screen is not notified.
                if (isFresh) {
                    ChannelCache.getInstance().loadChannels();
                    callback.onLoaded(channels);
                }
            }
        }
    }

}
