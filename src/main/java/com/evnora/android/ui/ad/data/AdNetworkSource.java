/*
 * Fetches a page of ads over the network and routes the reply to the caller's callback.
 */
package com.evnora.android.ui.ad.data;

import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.parser.PositionRequest;

import java.util.List;

public class AdNetworkSource implements AdDataSource {

    /**
     * 加载广告列表
     */
    @Override
    public void loadAds(int pageIndex, LoadCallback callback) {
        // Returns at once. The result arrives later through ResponseHandler, which calls one of
        // the callback's two methods for each response.
        new ApiRequest().setSpec(new PositionRequest(pageIndex)).setCallback(new ResponseHandler(this, callback)).execute();
    }

    public interface LoadCallback {

        void onSuccess(List<AdInfo> liveChannels);

        void onError(Exception error);

    }
}
