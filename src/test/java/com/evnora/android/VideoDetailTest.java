/*
 * Drives VideoDetailActivity against the local ApiServer that ServerTestBase starts for each test.
 * open routes through Router from a plain host activity and builds the activity from the intent
 * Robolectric recorded; loaded then waits until the reply fills the title. Because Volley delivers
 * replies on the main looper, every wait goes through waitFor, which advances that looper.
 * server.requestCount shows how many requests with a given number reached the server. The video
 * helper reads back the flags the app stored.
 */
package com.evnora.android;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.act.MediaActivity;
import com.evnora.android.ui.act.VideoDetailActivity;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videodetail.VideoDetailFragment;
import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoDetailTest extends ServerTestBase {

    /**
     * Returns the controller rather than the activity so that tests can drive the lifecycle or
     * deliver a new intent.
     */
    static ActivityController<VideoDetailActivity> open(String id) {
        Router.openVideoDetailById(host(), id);
        return Robolectric.buildActivity(VideoDetailActivity.class, nextStarted()).setup();
    }

    /** The detail screen of a video once the stand-in's reply shows. */
    static View loaded(String id) throws Exception {
        // waitFor polls for up to 15 seconds and fails the test if the title is still empty by
        // then.
        View root = open(id).get().findViewById(R.id.frl_video_detail);
        waitFor(() -> text(root, R.id.txv_video_detail_title).length() > 0);
        return root;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * refreshVideo fills the bare video with whatever like and save flags are stored for this id.
     */
    static VideoDomain video(String id) {
        VideoDomain video = new VideoDomain();
        video.setId(id);
        return VideoStatusCache.getInstance().refreshVideo(video);
    }

    @Test
    public void detailShowsTheVideoAndStartsThePlayer() throws Exception {
        // The title, name, play count suffix and upload time shown here all come from the server's
        // reply for 1018. The player must already be playing that same video.
        VideoDetailActivity activity = open("1018").get();
        View root = activity.findViewById(R.id.frl_video_detail);
        waitFor(() -> text(root, R.id.txv_video_detail_title).length() > 0);
        assertEquals("红烧肉的做法", text(root, R.id.txv_video_detail_title));
        assertEquals("厨房小当家", text(root, R.id.txv_video_detail_name));
        assertTrue(text(root, R.id.txv_video_detail_times).endsWith("次播放"));
        assertTrue(text(root, R.id.txv_video_detail_uptime).length() > 0);
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) root.findViewById(R.id.jcp_video_detail);
        assertTrue(player.isPlaying());
        assertEquals("1018", player.getVideo().getId());
    }

    @Test
    public void likeAndSaveAreStoredAndShownOnReopen() throws Exception {
        View root = loaded("1002");
        // Both clicks must store their flags, and exactly one request under 1006 must reach the
        // server. Reopening the screen must then show both buttons as liked, read from the stored
        // flags.
        root.findViewById(R.id.like_video_detail_up).performClick();
        root.findViewById(R.id.like_video_detail_save).performClick();
        waitFor(() -> server.requestCount(1006) == 1);
        assertEquals(1, video("1002").getUpFlag());
        assertEquals(1, video("1002").getSaveFlag());
        View again = loaded("1002");
        assertTrue(((com.like.LikeButton) again.findViewById(R.id.like_video_detail_up)).isLiked());
        assertTrue(((com.like.LikeButton) again.findViewById(R.id.like_video_detail_save)).isLiked());
    }

    @Test
    public void shareMediaAccountAndBack() throws Exception {
        View root = loaded("1002");
        root.findViewById(R.id.txv_video_detail_share).performClick();
        // The Weibo share text must contain the sid s1002, and the media row must open
        // MediaActivity with "101" from the reply as KEY_SEARCH.
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_share_sn).performClick();
        assertTrue(co.lujun.tpsharelogin.platform.weibo.WBManager.lastShared.status.contains("s1002"));
        root.findViewById(R.id.rel_video_detail_media).performClick();
        Intent media = nextStarted();
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("101", media.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_SEARCH"));
        root.findViewById(R.id.imv_back).performClick();
        assertTrue(((android.app.Activity) root.getContext()).isFinishing());
    }

    @Test
    public void relatedVideoOpensInTheSameScreen() throws Exception {
        ActivityController<VideoDetailActivity> controller = open("1010");
        View root = controller.get().findViewById(R.id.frl_video_detail);
        RecyclerView related = (RecyclerView) root.findViewById(R.id.rcv_video_about);
        // Waits until the adapter holds all four related videos and at least one row has been laid
        // out, since getChildAt(0) needs a row to exist.
        waitFor(() -> related.getAdapter().getItemCount() == 4 && related.getChildCount() > 0);
        assertEquals("柯基追尾巴", text(related.getChildAt(0), R.id.txv_video_about_title));
        related.getChildAt(0).performClick();
        Intent next = nextStarted();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), VideoDetailActivity.class), 0);
        // The manifest declares the detail screen singleTop, so the system would hand the related
        // video to the running activity. controller.newIntent reproduces that instead of building
        // a second activity.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        controller.newIntent(next);
        List<Fragment> details = new ArrayList<>();
        waitFor(() -> {
            // The list is cleared on every poll so that fragments found on earlier passes are not
            // counted twice. Two detail fragments are expected, the second showing the related
            // video.
            details.clear();
            for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof VideoDetailFragment) {
                    details.add(f);
                }
            }
            return details.size() == 2
                    && "柯基追尾巴".equals(text(details.get(1).getView(), R.id.txv_video_detail_title));
        });
    }

    @Test
    public void unknownVideoShowsTheErrorViewAndRetries() throws Exception {
        // Id 9999 must bring up the empty view. Tapping it must send a second request under 1005.
        VideoDetailActivity activity = open("9999").get();
        View empty = activity.findViewById(R.id.view_empty_container);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        empty.performClick();
        waitFor(() -> server.requestCount(1005) == 2);
    }

    @Test
    public void detailWithoutMediaInfoStillShows() throws Exception {
        // answerAllWith moves the app to a server that answers every request with this JSON,
        // encrypted with RESPONSE_KEY. The reply has no media fields and an empty related list,
        // yet the title must still show.
        answerAllWith("{\"success\":true,\"total\":1,\"data\":{\"id\":1002,\"title\":\"无媒体号\",\"relatedlist\":[]}}");
        assertEquals("无媒体号", text(loaded("1002"), R.id.txv_video_detail_title));
    }

    @Test
    public void leavingBeforeTheReplyNeitherCrashesNorStartsAQueue() throws Exception {
        ActivityController<VideoDetailActivity> controller = open("1002");
        // Volley threads are counted before leaving, and the test waits for the request to reach
        // the server. It then gives the looper 500 ms to deliver the reply; an unchanged thread
        // count shows that no new request queue was started.
        long threads = dispatchers();
        controller.pause().stop().destroy();
        waitFor(() -> server.requestCount(1005) == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(threads, dispatchers());
    }
}
