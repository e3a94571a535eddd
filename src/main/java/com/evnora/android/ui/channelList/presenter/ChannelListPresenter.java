/*
 * Contract for asking the presenter to load channels for its view.
 */
package com.evnora.android.ui.channelList.presenter;

public interface ChannelListPresenter {

	public void loadChannels();
}
