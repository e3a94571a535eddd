/*
 * Starts a channel request and hands the response to ChannelResponseListener, together with the
 * caller's callback.
 */
package com.evnora.android.ui.channelList.model;

import com.evnora.android.cache.ChannelCache;
import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.parser.JsonResponseParser;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.renrelix.android.fw2.utils.CommonUtils;

import java.util.List;

public class ChannelListModelImpl implements ChannelListModel {


    public interface LoadCallback {

        void onLoaded(List<ChannelDomain> channels);

        void onError(Exception exception);
    }


    public ChannelListModelImpl() {
    }

    @Override
    public void loadChannels(LoadCallback callback) {
        // Computed before the request: true when the cache is null or empty at this moment. Only
        // then does the listener deliver the list to the callback.
        final boolean isFresh = CommonUtils.isNull(ChannelCache.getInstance().getChannels()) ||
                    ChannelCache.getInstance().getChannels().size() == 0;
        new ApiRequest().setSpec(new JsonResponseParser())
                .setCallback(new ChannelResponseListener(this, callback, isFresh)).execute();

    }
}
