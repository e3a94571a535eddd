/*
 * Opens the video detail screen for a tapped channel and records a tracking event with its name.
 */
package com.evnora.android.ui.channelList.view;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.evnora.android.cache.ChannelCache;
import com.evnora.android.constant.Constants;
import com.evnora.android.navigation.EventTracker;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.videoList.view.VideoFragment;

class ChannelItemClickListener implements ChannelAdapter.OnItemClickListener {

    final YuFragment fragment;
    ChannelItemClickListener(YuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        // The position indexes ChannelCache directly. It matches the adapter because YuFragment
        // copies the cache into the adapter's list in the same order.
        bundle.putParcelable(Constants.BundleExtra.KEY_ENTITY,
                (Parcelable) ChannelCache.getInstance().getChannels().get(position));

        Router.openDetail(fragment.getActivity(), VideoFragment.class.getName(), bundle);
        EventTracker.trackEvent("column",
                ChannelCache.getInstance().getChannels().get(position).getName());
    }
}
