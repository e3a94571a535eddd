package com.evnora.android.ui.videolist.presenter;

import android.widget.TextView;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videolist.loader.VideoLoader;
import com.evnora.android.ui.videolist.loader.VideoLoaderImpl;
import com.evnora.android.ui.videolist.view.VideoListView;

/**
 * Bridges the view and the loader, and acts as the loader's callback.
 */
public class VideoListPresenter implements VideoLoaderImpl.LoadCallback, VideoPlayerLoader {
    private VideoListView view;
    private VideoLoader loader;

    public VideoListPresenter(VideoListView view){
        this.view = view;
        loader = new VideoLoaderImpl();
    }

    @Override
    public void loadVideoDetail(String id,JCVideoPlayerStandard jcVideoPlayerStandard) {
        loader.loadVideoDetail(id,"read",this,jcVideoPlayerStandard);
    }

    @Override
    public void loadVideoList(String type, TextView textView) {
        loader.loadVideoList(type,this,textView);
    }

    @Override
    public void onLoadFailed(Exception ex) {
        view.showLoadFaild(ex);
    }

    @Override
    public void onVideoLoaded(VideoDomain info,JCVideoPlayerStandard jcVideoPlayerStandard) {
        view.receiveVideoList(info,jcVideoPlayerStandard);
    }
}
