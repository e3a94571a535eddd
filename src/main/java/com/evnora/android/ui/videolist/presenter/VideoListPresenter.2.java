package com.evnora.android.ui.videoList.presenter;

import com.evnora.android.model.ApiResponse;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.remote.VideoRemoteSource;
import com.evnora.android.ui.videoList.remote.VideoRepository;
import com.evnora.android.ui.videoList.view.VideoDataCallback;

import java.util.List;

/**
 * Bridges repository callbacks to the view, forwarding successes and failures unchanged.
 */
public class VideoListPresenter implements VideoRepository.VideoCallback, VideoLoader {

    private VideoDataCallback view;
    private VideoRemoteSource   repository;

    public VideoListPresenter(VideoDataCallback view) {
        this.view = view;
        // Each presenter owns its own repository instance.
        this.repository = new VideoRepository();
    }

    @Override
    public void onSuccess(List<VideoDomain> videos, ApiResponse response) {
        view.onLoaded(videos, response);
    }

    @Override
    public void onFailure(Exception ex) {
        view.showError(ex);
    }

    @Override
    public void loadVideos(int page) {
        repository.loadVideos(page, this);
    }

    @Override
    public void loadChannelVideos(int pageIndex, String channelId, String count) {
        repository.searchVideos(pageIndex, channelId, count, this);
    }

}
