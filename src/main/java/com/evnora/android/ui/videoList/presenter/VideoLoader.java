/*
 * Requests one page of videos, either the general list or one channel's list.
 */
package com.evnora.android.ui.videoList.presenter;

public interface VideoLoader {

    public void loadVideos(int page);

    public void loadChannelVideos(int page, String channelid, String count);

}
