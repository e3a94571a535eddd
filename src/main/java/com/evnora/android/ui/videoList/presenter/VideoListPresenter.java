/*
 * Serves two separate flows. With a VideoListView it passes detail and list loads to a
 * VideoLoaderImpl and routes the loader's callbacks back to that view. With a VideoDataCallback it
 * passes page and channel loads to a VideoRepository and routes the results to that callback. Each
 * instance is wired for only one flow, chosen by its constructor.
 */
package com.evnora.android.ui.videoList.presenter;

import android.widget.TextView;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.evnora.android.model.ApiResponse;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.loader.VideoLoaderImpl;
import com.evnora.android.ui.videoList.remote.VideoRemoteSource;
import com.evnora.android.ui.videoList.remote.VideoRepository;
import com.evnora.android.ui.videoList.view.VideoDataCallback;
import com.evnora.android.ui.videoList.view.VideoListView;

import java.util.List;

/**
 * Bridges the view and the loader, and acts as the loader's callback.
 * Also bridges repository callbacks to the view, forwarding successes and failures unchanged.
 */
public class VideoListPresenter implements VideoLoaderImpl.LoadCallback, VideoPlayerLoader, VideoRepository.VideoCallback, VideoLoader {
    private VideoListView view;
    private com.evnora.android.ui.videoList.loader.VideoLoader loader;

    private VideoDataCallback dataView;
    private VideoRemoteSource   repository;

    /**
     * Only this constructor sets view and loader, so loadVideoDetail, loadVideoList, onLoadFailed
     * and onVideoLoaded need a presenter built this way; dataView and repository stay null here.
     */
    public VideoListPresenter(VideoListView view){
        this.view = view;
        loader = new VideoLoaderImpl();
    }

    /**
     * Only this constructor sets dataView and repository, so loadVideos, loadChannelVideos,
     * onSuccess and onFailure need a presenter built this way; view and loader stay null here.
     */
    public VideoListPresenter(VideoDataCallback view) {
        this.dataView = view;
        // Each presenter owns its own repository instance.
        this.repository = new VideoRepository();
    }

    @Override
    public void loadVideoDetail(String id,JCVideoPlayerStandard jcVideoPlayerStandard) {
        // The player passes through the loader and comes back in onVideoLoaded, so the view knows
        // which player the detail belongs to.
        loader.loadVideoDetail(id,"read",this,jcVideoPlayerStandard);
    }

    @Override
    public void loadVideoList(String id, TextView textView) {
        // The presenter passes itself as the loader's callback, so results come back through
        // onLoadFailed and onVideoLoaded.
        loader.loadVideoList(id,this,textView);
    }

    @Override
    public void onLoadFailed(Exception ex) {
        view.showLoadFaild(ex);
    }

    @Override
    public void onVideoLoaded(VideoDomain info,JCVideoPlayerStandard jcVideoPlayerStandard) {
        view.receiveVideoList(info,jcVideoPlayerStandard);
    }

    /**
     * Results go to dataView unchanged, along with the raw response.
     */
    @Override
    public void onSuccess(List<VideoDomain> videos, ApiResponse response) {
        dataView.onLoaded(videos, response);
    }

    @Override
    public void onFailure(Exception ex) {
        dataView.showError(ex);
    }

    @Override
    public void loadVideos(int page) {
        repository.loadVideos(page, this);
    }

    /**
     * Channel loads use the repository's search call with this presenter as the callback.
     */
    @Override
    public void loadChannelVideos(int pageIndex, String channelId, String count) {
        repository.searchVideos(pageIndex, channelId, count, this);
    }
}
