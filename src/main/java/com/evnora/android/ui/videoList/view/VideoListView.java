/*
 * View contract that receives load failures, or a loaded VideoDomain together with the player it
 * belongs to.
 */
package com.evnora.android.ui.videoList.view;

import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.evnora.android.ui.videoList.domain.VideoDomain;

public interface VideoListView {
    void showLoadFaild(Exception ex);

    void receiveVideoList(VideoDomain info,JCVideoPlayerStandard jcVideoPlayerStandard);
}
