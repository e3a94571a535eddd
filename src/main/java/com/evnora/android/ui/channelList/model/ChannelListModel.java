/*
 * Contract for starting a channel load whose outcome arrives through a callback.
 */
package com.evnora.android.ui.channelList.model;

public interface ChannelListModel {

  void loadChannels(ChannelListModelImpl.LoadCallback callback);
}
