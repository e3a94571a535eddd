package com.evnora.android.ui.videoList.remote;

/**
 * 视频远程数据接口
 */
public interface VideoRemoteSource {


    /**
     * 获取视频列表
     */
    void loadVideos(int page, VideoRepository.VideoCallback callback);

    /**
     * 搜索视频列表
     */
    void searchVideos(int page, String type, String keyword, VideoRepository.VideoCallback callback);

}
