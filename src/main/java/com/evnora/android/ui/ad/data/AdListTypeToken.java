/*
 * Subclasses TypeToken so that Gson can recover the full List<AdInfo> type at runtime for parsing.
 */
package com.evnora.android.ui.ad.data;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdListTypeToken extends TypeToken<List<AdInfo>> {

    final ResponseHandler handler;

    AdListTypeToken(ResponseHandler handler) {
        this.handler = handler;
    }

}
