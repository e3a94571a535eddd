/*
 * Loads a media account over the network: load sends a DetailRequest for the id through ApiRequest
 * and hands the reply to a new DomainResponseHandler, which reports back through LoadCallback.
 */
package com.evnora.android.ui.mediaaccount.data;

import com.evnora.android.request.ApiRequest;
import com.evnora.android.request.parser.DetailRequest;
import com.evnora.android.ui.search.m.MediaDomain;

public class NetMediaDomainLoader implements MediaDomainLoader {

    @Override
    public void load(String id, LoadCallback callback) {
        new ApiRequest()
                .setSpec(new DetailRequest(id))
                .setCallback(new DomainResponseHandler(this, callback)).execute();
    }

    public interface LoadCallback {

        void onSuccess(MediaDomain mediaDomain);

        void onError(Exception error);

        void onEmpty();
    }
}
