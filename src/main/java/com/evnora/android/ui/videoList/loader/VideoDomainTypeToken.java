/*
 * Gson type token that records VideoDomain as the target type for deserializing detail data.
 */
package com.evnora.android.ui.videoList.loader;

import com.google.gson.reflect.TypeToken;
import com.evnora.android.ui.videoList.domain.VideoDomain;

class VideoDomainTypeToken extends TypeToken<VideoDomain> {
    final  DetailResponseHandler handler;

    VideoDomainTypeToken(DetailResponseHandler handler) {
        this.handler = handler;
    }
}
