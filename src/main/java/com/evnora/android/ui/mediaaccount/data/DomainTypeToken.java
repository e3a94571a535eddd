/*
 * Subclasses Gson's TypeToken so getType() gives MediaDomain as the target type when the detail
 * response is parsed.
 */
package com.evnora.android.ui.mediaaccount.data;

import com.google.gson.reflect.TypeToken;
import com.evnora.android.ui.search.m.MediaDomain;

class DomainTypeToken extends TypeToken<MediaDomain> {
    final DomainResponseHandler handler;

    DomainTypeToken(DomainResponseHandler handler) {
        this.handler = handler;
    }
}
