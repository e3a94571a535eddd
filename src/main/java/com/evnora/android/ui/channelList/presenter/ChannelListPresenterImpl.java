/*
 * Connects view and model: loadChannels passes this object to the model as the callback, and
 * onLoaded and onError forward results to the view.
 */
package com.evnora.android.ui.channelList.presenter;

import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.evnora.android.ui.channelList.model.ChannelListModel;
import com.evnora.android.ui.channelList.model.ChannelListModelImpl;
import com.evnora.android.ui.channelList.view.ChannelListView;

import java.util.List;

public class ChannelListPresenterImpl implements ChannelListModelImpl.LoadCallback,
  ChannelListPresenter {

  private ChannelListModel model;
  private ChannelListView view;

  public ChannelListPresenterImpl(ChannelListView view) {
    this.view = view;
    // Each presenter owns its own model. The view comes from the caller and is used directly by
    // both callbacks.
    model = new ChannelListModelImpl();
  }

  @Override
  public void onLoaded(List<ChannelDomain> channels) {
    view.showChannels(channels);
  }

  @Override
  public void onError(Exception exception) {
    view.showError(exception);
  }

  @Override
  public void loadChannels() {
    model.loadChannels(this);
  }
}
