/*
 * Robolectric tests that drive the app's video lists (home feed, a channel list and the saved
 * list) against the ApiServer held in the inherited server field, covering paging, retry, like,
 * save, share, row clicks, hints, back-to-top and view rebuilds. Most tests build or open an
 * activity and use waitFor until the list's adapter holds a page and its rows are laid out. They
 * then click views inside a row and assert on adapter items, started intents, or the server's
 * request count for a given code. Some tests change static state that later code can see, such as
 * UrlConstants.API_HOST and the server field.
 */
package com.evnora.android;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.constant.UrlConstants;
import com.evnora.android.navigation.HintGuide;
import com.evnora.android.navigation.Router;
import com.evnora.android.ui.MainActivity;
import com.evnora.android.ui.act.MediaActivity;
import com.evnora.android.ui.act.VideoDetailActivity;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.view.IndexVideoFragment;
import com.evnora.android.ui.videoList.view.SaveVideoFragment;
import com.evnora.android.ui.videoList.view.VideoFragment;
import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.like.LikeButton;
import com.evnora.android.ui.widget.BackToTopButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * server, host, launch, nextStarted, waitFor, items, findAll, find, scrollToEnd and dispatchers
 * are not declared here and are inherited from ServerTestBase.
 */
public class VideoListsTest extends ServerTestBase {

    /**
     * Builds a channel from only an id and an alias and opens VideoFragment for it through
     * Router.openDetail, passing the channel under "KEY_ENTITY". It then launches the activity
     * that call started. It returns the list only once the adapter has items and more than one row
     * is laid out, so callers can click getChildAt(0) and getChildAt(1) at once.
     */
    static ListView openChannel(String id, String alias) throws Exception {
        ChannelDomain.Builder builder = new ChannelDomain.Builder();
        builder.setId(id);
        builder.setAliasname(alias);
        Bundle args = new Bundle();
        args.putParcelable("KEY_ENTITY", builder.getChannelDomain());
        Router.openDetail(host(), VideoFragment.class.getName(), args);
        AppCompatActivity activity = launch(nextStarted());
        ListView list = (ListView) activity.findViewById(R.id.lsv_load_more);
        waitFor(() -> items(list).getCount() > 0 && list.getChildCount() > 1);
        return list;
    }

    @Test
    public void homeFeedRefreshesAndLoadsMore() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.lsv_load_more);
        waitFor(() -> items(list).getCount() == 10);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) main.findViewById(R.id.swl_refresh);
        // The registered listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, in place of a pull gesture. This throws NoSuchFieldException if the
        // support library has no field by that name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        // Success is shown by a TextView with the expected notice text anywhere under the refresh
        // layout's parent, not only inside the layout itself.
        waitFor(() -> !findAll((View) refresh.getParent(), view -> view instanceof TextView
                && "已经是最新啦".equals(((TextView) view).getText().toString())).isEmpty());
        scrollToEnd(list);
        waitFor(() -> items(list).getCount() == 20);
        // One scroll to the end adds a second page of ten, giving 20 items. Index 15 therefore
        // comes from the second page.
        assertEquals("小奶狗睡着了", ((VideoDomain) items(list).getItem(15)).getTitle());
    }

    @Test
    public void homeFeedLoadsOnlyWhenScrolledToTheEndAndStopsAfterTheLastPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) main.findViewById(R.id.lsv_load_more);
        // Each wait also needs laid-out rows, not only adapter items, before the next scrollToEnd
        // is done.
        waitFor(() -> items(list).getCount() == 10 && list.getChildCount() > 1);
        scrollToEnd(list);
        waitFor(() -> items(list).getCount() == 20 && list.getChildCount() > 1);
        scrollToEnd(list);
        waitFor(() -> items(list).getCount() == 28 && list.getChildCount() > 1);
        scrollToEnd(list);
        waitFor(() -> server.requestCount(1002) == 4);
        // The real-time sleep gives work on other threads time to run. Idling the main looper for
        // a second runs delayed main-thread callbacks, so a late fifth request would be counted.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(4, server.requestCount(1002));
        assertEquals(28, items(list).getCount());
    }

    @Test
    public void homeFeedRetriesFromTheEmptyView() throws Exception {
        // The host in use is kept so the last assert can check that the retry went to the
        // restarted server's url, not the old one.
        String working = UrlConstants.API_HOST;
        // With the server down, the first load fails, and that is what makes the empty view
        // visible.
        server.stop();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View empty = main.findViewById(R.id.view_empty_container);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        server = ApiServer.start();
        // API_HOST is pointed at the new server's url before the click, so the retry request goes
        // there.
        UrlConstants.API_HOST = server.url();
        // Clicking the empty view is the retry itself; the list then fills with a first page of
        // 10.
        empty.performClick();
        ListView list = (ListView) main.findViewById(R.id.lsv_load_more);
        waitFor(() -> items(list).getCount() == 10);
        assertFalse(working.equals(UrlConstants.API_HOST));
    }

    @Test
    public void channelListShowsItsVideosUnderItsTitle() throws Exception {
        ListView list = openChannel("3", "美食");
        assertEquals(10, items(list).getCount());
        assertEquals("红烧肉的做法", ((VideoDomain) items(list).getItem(0)).getTitle());
        // The list's context is the hosting activity, so its support action bar title must be the
        // alias passed to openChannel.
        AppCompatActivity activity = (AppCompatActivity) list.getContext();
        assertEquals("美食", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void likeIsSentOnceAndStored() throws Exception {
        ListView list = openChannel("2", "萌宠");
        View row = list.getChildAt(0);
        row.findViewById(R.id.lin_item_up).performClick();
        waitFor(() -> server.requestCount(1006) == 1);
        VideoDomain first = (VideoDomain) items(list).getItem(0);
        // The state is read through the cache for the first adapter item, not from the item
        // itself.
        assertEquals(1, VideoStatusCache.getInstance().refreshVideo(first).getUpFlag());
        row.findViewById(R.id.lin_item_up).performClick();
        assertEquals("暂不支持取消点赞", ShadowToast.getTextOfLatestToast());
        // The sleep and a wait whose condition is already true give any second 1006 request time
        // to reach the server before the count is checked.
        Thread.sleep(200);
        waitFor(() -> true);
        assertEquals(1, server.requestCount(1006));
    }

    @Test
    public void saveShowsInSavedListNewestFirstAndUnsaveRemovesIt() throws Exception {
        ListView channel = openChannel("1", "搞笑");
        channel.getChildAt(0).findViewById(R.id.lin_item_save).performClick();
        // The 5 ms sleep keeps the two saves apart in time, so their newest-first order can be
        // checked.
        Thread.sleep(5);
        channel.getChildAt(1).findViewById(R.id.lin_item_save).performClick();
        Router.openDetail(host(), SaveVideoFragment.class.getName(), null);
        AppCompatActivity saved = launch(nextStarted());
        ListView list = (ListView) saved.findViewById(R.id.lsv_load_more);
        assertEquals(2, items(list).getCount());
        // Row 1 was saved last and so comes first. After it is unsaved, row 0's video is the one
        // left.
        assertEquals("办公室的尴尬瞬间", ((VideoDomain) items(list).getItem(0)).getTitle());
        // Unsaving in the saved list removes the item from its adapter at once, with no wait.
        list.getChildAt(0).findViewById(R.id.lin_item_save).performClick();
        assertEquals(1, items(list).getCount());
        assertEquals("爆笑街头采访", ((VideoDomain) items(list).getItem(0)).getTitle());
    }

    @Test
    public void shareHandsTheVideoToEachTargetAndCopiesItsLink() throws Exception {
        ListView list = openChannel("1", "搞笑");
        list.getChildAt(0).findViewById(R.id.txv_item_video_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_share_wc).performClick();
        co.lujun.tpsharelogin.bean.WXShareContent shared = co.lujun.tpsharelogin.platform.weixin.WXManager.lastShared;
        assertEquals("http://m.v.shortvideo.example/share/s1001.html", shared.webUrl);
        assertEquals("爆笑街头采访", shared.title);
        list.getChildAt(0).findViewById(R.id.txv_item_video_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imv_share_url).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://m.v.shortvideo.example/share/s1001.html",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rowOpensMediaAccountAndDetailAndPlaysInline() throws Exception {
        ListView list = openChannel("2", "萌宠");
        View row = list.getChildAt(0);
        row.findViewById(R.id.imv_item_avatar_bg).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // exactly once, in click order.
        Intent media = shadowOfActivity(list).getNextStartedActivity();
        assertEquals(MediaActivity.class.getName(), media.getComponent().getClassName());
        // The id is read from the bundle under "KEY_FRAGMENT_ARGUMENTS", not from the intent's
        // top-level extras.
        assertEquals("102", media.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_SEARCH"));
        row.findViewById(R.id.rel_item_author).performClick();
        Intent detail = shadowOfActivity(list).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1010", detail.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_SEARCH"));
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) row.findViewById(R.id.player);
        // Tapping the thumbnail must start playback inside the row, with the row's own video.
        player.thumbImageView.performClick();
        assertTrue(player.isPlaying());
        assertEquals("猫咪第一次见雪", player.getVideo().getTitle());
    }

    /**
     * The cast assumes the view was inflated with its activity as context; a wrapped context would
     * throw ClassCastException.
     */
    static org.robolectric.shadows.ShadowActivity shadowOfActivity(View view) {
        return org.robolectric.Shadows.shadowOf((android.app.Activity) view.getContext());
    }

    @Test
    public void likeOnAnotherScreenShowsOnTheHomeListAfterResume() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = (ListView) home.get().findViewById(R.id.lsv_load_more);
        waitFor(() -> items(list).getCount() == 10 && list.getChildCount() > 1);
        LikeButton up = (LikeButton) list.getChildAt(0).findViewById(R.id.like_item_up);
        assertFalse(up.isLiked());
        home.pause();
        // The detail opened is video 1001, which must be home row 0 for the final wait to succeed.
        View detail = VideoDetailTest.loaded("1001");
        detail.findViewById(R.id.like_video_detail_up).performClick();
        // Runs the main-thread work queued by the click before home is resumed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.resume();
        // Row 0 is looked up again, because the list may have replaced its child views after the
        // resume.
        waitFor(() -> ((LikeButton) list.getChildAt(0).findViewById(R.id.like_item_up)).isLiked());
    }

    @Test
    public void firstRunHintsShowOnceOverTheFirstRow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        // The decor's child count right after setup, before any hint is added. Each hint shows as
        // one extra child.
        int plain = decor.getChildCount();
        waitFor(() -> decor.getChildCount() == plain + 1);
        decor.getChildAt(plain).performClick();
        // After the first click the count is plain + 1 again, meaning a second hint took the first
        // one's place. The second click leaves plain.
        waitFor(() -> decor.getChildCount() == plain + 1);
        decor.getChildAt(plain).performClick();
        waitFor(() -> decor.getChildCount() == plain);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = (ListView) again.findViewById(R.id.lsv_load_more);
        waitFor(() -> items(list).getCount() == 10);
        // The second activity gets a second to post any hint and must add no decor child.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(plain, ((ViewGroup) again.getWindow().getDecorView()).getChildCount());
    }

    @Test
    public void shareHintShowsOnceWhenItsRowLeavesTheWindowBeforeTheNextLayout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        int plain = decor.getChildCount();
        ListView list = (ListView) main.findViewById(R.id.lsv_load_more);
        waitFor(() -> items(list).getCount() == 10 && list.getChildCount() > 1);
        View row = list.getChildAt(0);
        // The share hint is shown directly for row 0's share and save views.
        HintGuide.showShareHint(main, row.findViewById(R.id.txv_item_video_share), row.findViewById(R.id.like_item_save));
        // Selecting position 4 moves row 0 out of the window before the next layout; the assert on
        // isAttachedToWindow confirms this.
        list.setSelection(4);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(row.isAttachedToWindow());
        // Even so, exactly one hint must have been added.
        assertEquals(plain + 1, decor.getChildCount());
    }

    @Test
    public void backToTopShowsWhenScrolledAndReturnsToTheTop() throws Exception {
        ListView list = openChannel("3", "美食");
        BackToTopButton button = find(((android.app.Activity) list.getContext()).getWindow().getDecorView(), BackToTopButton.class);
        // At the top of the list the button is hidden. It must become visible after a scroll to
        // position 6.
        assertEquals(View.GONE, button.getVisibility());
        list.setSelection(6);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        int[] buttonAt = new int[2], listAt = new int[2];
        button.getLocationInWindow(buttonAt);
        list.getLocationInWindow(listAt);
        // The list's bottom in window coordinates, listAt[1] + height, must equal the button's
        // bottom. For example, a list at y 100 with height 800 needs the button's bottom at 900.
        assertEquals(listAt[1] + list.getHeight(), buttonAt[1] + button.getHeight());
        // dispatchers() is sampled before the click and compared after it, so scrolling back must
        // not leave the count higher.
        long threads = dispatchers();
        button.performClick();
        waitFor(() -> list.getFirstVisiblePosition() == 0);
        assertEquals(threads, dispatchers());
    }

    /** Destroys and creates again a fragment's view, keeping the fragment, as the back stack does. */
    static View rebuild(Fragment fragment) {
        // commitNow makes the detach finish and the view be destroyed before the attach creates a
        // new one. getView then returns the new view.
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        return fragment.getView();
    }

    static int videoChangedReceivers() throws Exception {
        // Reads LocalBroadcastManager's private mActions map of action to receivers. If no
        // receiver was ever registered for the action, get returns null and the size call throws
        // NullPointerException.
        Field actions = LocalBroadcastManager.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        Map<?, ?> byAction = (Map<?, ?>) actions.get(LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()));
        return ((List<?>) byAction.get("ACTION_VIDEO_CHANGED")).size();
    }

    @Test
    public void listsKeepTheirVideosStateAndOneReceiverWhenTheirViewIsRebuilt() throws Exception {
        ListView list = openChannel("3", "美食");
        scrollToEnd(list);
        // Channel 3 gives 10 items and then 1 more when paged, so a count of 11 shows the second
        // page is kept.
        waitFor(() -> items(list).getCount() == 11);
        int loads = server.requestCount(1003), receivers = videoChangedReceivers();
        // The channel's fragment sits in R.id.frl_detail of the activity that openChannel
        // launched.
        View channel = rebuild(((FragmentActivity) list.getContext()).getSupportFragmentManager().findFragmentById(R.id.frl_detail));
        assertEquals(11, items((ListView) channel.findViewById(R.id.lsv_load_more)).getCount());
        assertEquals(View.GONE, channel.findViewById(R.id.view_loading_container).getVisibility());
        // An unchanged 1003 count means the rebuilt view reused its items instead of loading
        // again.
        assertEquals(loads, server.requestCount(1003));
        assertEquals(receivers, videoChangedReceivers());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView home = (ListView) main.findViewById(R.id.lsv_load_more);
        waitFor(() -> items(home).getCount() == 10);
        receivers = videoChangedReceivers();
        Fragment index = null;
        // Keeps the last IndexVideoFragment found. If there is none, index stays null and rebuild
        // throws NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            index = f instanceof IndexVideoFragment ? f : index;
        }
        View rebuilt = rebuild(index);
        assertEquals(View.GONE, rebuilt.findViewById(R.id.view_loading_container).getVisibility());
        assertEquals(receivers, videoChangedReceivers());
    }
}
