/*
 * Covers the media account page and the 鱼塘 tab of the main screen. Media pages opened through
 * Router are checked for their header text, video count, loading more on scroll, the header
 * overlay moving up as the list scrolls, and the back button finishing the activity. On the tab,
 * the channel grid must open DetailActivity with a VideoFragment and the chosen channel. The
 * banner must show one dot per ad, advance on its own, open its linked video, stop paging once the
 * activity is destroyed, and take no height when the server is down.
 */
package com.evnora.android;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.android.navigation.Router;
import com.evnora.android.ui.MainActivity;
import com.evnora.android.ui.act.DetailActivity;
import com.evnora.android.ui.act.MediaActivity;
import com.evnora.android.ui.act.VideoDetailActivity;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.evnora.android.ui.videoList.view.VideoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MediaAndChannelsTest extends ServerTestBase {

    /**
     * Returns the text of the TextView with the given id under root; a view of any other type
     * throws ClassCastException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The main screen on its 鱼塘 tab. */
    static MainActivity openYu() throws Exception {
        return openYu(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Page 1 of vp_pager is the 鱼塘 tab, and idling the main looper lets the switch to it finish
     * before the caller looks at its views.
     */
    static MainActivity openYu(ActivityController<MainActivity> controller) {
        ((ViewPager) controller.get().findViewById(R.id.vp_pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void mediaPageShowsHeaderAndItsVideosAndLoadsMore() throws Exception {
        // Media 101 has 9 videos, fewer than the 10 shown on a first page, so the list shows them
        // all and the header reads 视频(9).
        Router.openMediaById(host(), "101");
        MediaActivity activity = launch(nextStarted());
        ListView list = (ListView) activity.findViewById(R.id.list);
        // The wait needs both the 9 items and a non-empty header name, because the list and the
        // header may fill at different times.
        waitFor(() -> items(list).getCount() == 9 && text(activity.getWindow().getDecorView(), R.id.txv_head_name).length() > 0);
        View root = activity.getWindow().getDecorView();
        assertEquals("开心一刻", text(root, R.id.txv_head_name));
        assertEquals("搞笑短片合集", text(root, R.id.txv_head_memo));
        assertEquals("视频(9)", text(root, R.id.txv_head_video_num));
        activity.findViewById(R.id.imv_back_media).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mediaPageLoadsMoreOfItsVideos() throws Exception {
        // Media 103 has 11 videos. The first page shows 10, and scrolling to the end must load the
        // 11th, 葱油拌面, at index 10.
        Router.openMediaById(host(), "103");
        MediaActivity activity = launch(nextStarted());
        ListView list = (ListView) activity.findViewById(R.id.list);
        waitFor(() -> items(list).getCount() == 10);
        assertEquals("视频(11)", text(activity.getWindow().getDecorView(), R.id.txv_head_video_num));
        scrollToEnd(list);
        waitFor(() -> items(list).getCount() == 11);
        assertEquals("葱油拌面", ((com.evnora.android.ui.videoList.domain.VideoDomain) items(list).getItem(10)).getTitle());
    }

    @Test
    public void mediaPageHeaderMovesWithTheScroll() throws Exception {
        Router.openMediaById(host(), "102");
        MediaActivity activity = launch(nextStarted());
        ListView list = (ListView) activity.findViewById(R.id.list);
        waitFor(() -> items(list).getCount() == 8);
        View overlay = activity.findViewById(R.id.overlay);
        // After row 5 is selected, the overlay's translationY must be smaller than this value,
        // meaning the overlay moved up.
        float before = overlay.getTranslationY();
        list.setSelection(5);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.getTranslationY() < before);
    }

    @Test
    public void yuTabShowsChannelsThatOpenTheirVideoList() throws Exception {
        MainActivity main = openYu();
        RecyclerView grid = (RecyclerView) main.findViewById(R.id.rcv_yu_channel);
        // Three channel cells are expected; the second, 萌宠, must open channel "2".
        waitFor(() -> grid.getAdapter() != null && grid.getChildCount() == 3);
        assertEquals("萌宠", text(grid.getChildAt(1), R.id.txv_item_channel));
        grid.getChildAt(1).performClick();
        Intent intent = nextStarted();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        // The intent names the fragment DetailActivity should host and carries the channel as a
        // Parcelable under KEY_ENTITY inside the arguments bundle.
        assertEquals(VideoFragment.class.getName(), intent.getStringExtra("KEY_FRAGMENT_NAME"));
        ChannelDomain channel = intent.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getParcelable("KEY_ENTITY");
        assertEquals("2", channel.getId());
    }

    @Test
    public void bannerShowsItsDotsAndPagesByItselfAndFollowsItsLinks() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = openYu(controller);
        ViewPager banner = (ViewPager) main.findViewById(R.id.vip_banner_pager);
        waitFor(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        LinearLayout dots = (LinearLayout) main.findViewById(R.id.lin_banner_indicator);
        // There is one indicator dot for each of the two banner pages.
        assertEquals(2, dots.getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        View frame = main.findViewById(R.id.frl_yu_banner), dot = dots.getChildAt(0);
        int[] frameAt = new int[2], dotAt = new int[2];
        frame.getLocationInWindow(frameAt);
        dot.getLocationInWindow(dotAt);
        // The first dot must have a height, and its bottom must lie within the banner frame rather
        // than below it.
        assertTrue(dot.getHeight() > 0 && dotAt[1] + dot.getHeight() <= frameAt[1] + frame.getHeight());
        // After 3.5 seconds the banner must be on page 1, and after 3 more seconds it must be back
        // on page 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(0, banner.getCurrentItem());
        banner.getChildAt(0).performClick();
        Intent intent = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Clicking the first page must open VideoDetailActivity for video 1003.
        assertEquals("1003", intent.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_SEARCH"));
        // After destroy, another 3.5 seconds must leave the banner on page 0, which shows auto
        // paging ends with the activity.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(0, banner.getCurrentItem());
    }

    @Test
    public void bannerTakesNoRoomWithoutAds() throws Exception {
        // With the server stopped no ads load, and the banner frame's height must end up at 0.
        server.stop();
        MainActivity main = openYu();
        View frame = main.findViewById(R.id.frl_yu_banner);
        waitFor(() -> frame.getLayoutParams().height == 0);
    }
}
