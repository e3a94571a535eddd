/*
 * Stand-in for JCVideoPlayer's static controls.
 */
package com.jiecao.jcvideoplayer_lib;

public class JCVideoPlayer {
    public static void releaseAllVideos() {
        for (JCVideoPlayerStandard player : JCVideoPlayerStandard.PLAYERS) {
            player.release();
        }
    }
}
