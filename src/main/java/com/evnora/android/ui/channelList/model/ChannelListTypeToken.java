/*
 * Subclasses Gson's TypeToken to capture the generic type List<ChannelDomain>, which the response
 * listener passes to the JSON parser.
 */
package com.evnora.android.ui.channelList.model;

import com.google.gson.reflect.TypeToken;
import com.evnora.android.ui.channelList.domain.ChannelDomain;

import java.util.List;

class ChannelListTypeToken extends TypeToken<List<ChannelDomain>> {

    final ChannelResponseListener owner;

    ChannelListTypeToken(ChannelResponseListener owner) {
        this.owner = owner;
    }
}
