/*
 * Callbacks through which the presenter shows loaded channels or an error on screen.
 */
package com.evnora.android.ui.channelList.view;

import com.evnora.android.ui.channelList.domain.ChannelDomain;

import java.util.List;

public interface ChannelListView {

	public void showError(Exception exception);

	public void showChannels(List<ChannelDomain> channels);
}
