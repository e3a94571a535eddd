/*
 * Loading contract like VideoLoader but without a callback parameter; callers pass only an id and
 * the target view.
 */
package com.evnora.android.ui.videoList.presenter;

import android.widget.TextView;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public interface VideoPlayerLoader {
    void loadVideoList(String id, TextView textView);

    void loadVideoDetail(String id, JCVideoPlayerStandard jcVideoPlayerStandard);
}
