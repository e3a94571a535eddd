/*
 * Stand-in for JCVideoPlayer's static controls (obfuscated name o).
 */
package com.jiecao.jcvideoplayer_lib;

public class o {
    /** releaseAllVideos */
    public static void p() {
        for (JCVideoPlayerStandard player : JCVideoPlayerStandard.PLAYERS) {
            player.release();
        }
    }
}
