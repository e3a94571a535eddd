/*
 * Gson type token for a list of VideoDomain, used by the search reply listener; being a subclass
 * keeps the generic type available at runtime.
 */
package com.evnora.android.ui.videoList.remote;

import com.google.gson.reflect.TypeToken;
import com.evnora.android.ui.videoList.domain.VideoDomain;

import java.util.List;

class SearchVideoTypeToken extends TypeToken<List<VideoDomain>> {

    final SearchVideoResponseListener handler;

    SearchVideoTypeToken(SearchVideoResponseListener searchVideoResponseListener) {

        this.handler = searchVideoResponseListener;
    }
}
