/*
 * Exercises the app's shell in Robolectric: the splash screen, the main screen's tabs, drawer and
 * back key, drawer menu routing, web and share pages, the share dialog, the progress dialog, push
 * handling and the WeChat callback screen. Robolectric records an activity start instead of
 * running it, so most tests read the recorded intent with nextStarted and build that activity
 * themselves when they need to go further. Work the app posts to the main looper only runs when a
 * test drains it, through idle, settle or an explicit idleFor. The static push helper builds the
 * push message used by the notification test.
 */
package com.evnora.android;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;
import android.view.View;
import android.webkit.WebView;

import com.evnora.android.app.ProjectApplication;
import com.evnora.android.navigation.Router;
import com.evnora.android.receiver.MiPushReceiver;
import com.evnora.android.ui.MainActivity;
import com.evnora.android.ui.act.DetailActivity;
import com.evnora.android.ui.act.LoadingActivity;
import com.evnora.android.ui.act.VideoDetailActivity;
import com.evnora.android.ui.dlg.ShareDialog;
import com.evnora.android.ui.fragment.FeedBackFragment;
import com.evnora.android.ui.fragment.ShareFragment;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.view.SaveVideoFragment;
import com.evnora.android.wxapi.WXEntryActivity;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.PreferenceHelper;
import com.renrelix.android.fw2.utils.ProgressDialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ShellTest extends ServerTestBase {

    /**
     * Runs the main looper's tasks that are due now without moving its clock forward, so posted UI
     * work such as fragment transactions finishes before the assertions.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashTapOrLaterRunsGoStraightToTheMainScreen() {
        // Tapping the splash background is expected to start MainActivity at once and finish the
        // splash, with no looper time passing.
        LoadingActivity tapped = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        tapped.findViewById(R.id.imv_loading_bg).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(tapped.isFinishing());

        // Storing the current version code under HELPER_PAGE_VERSION makes this the "later run"
        // case, in which the splash must move on by itself.
        PreferenceHelper.getDefault().putInt("HELPER_PAGE_VERSION", AppMeta.getVersionCode());
        LoadingActivity later = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Moves the looper clock three seconds ahead and runs every task that falls due, which
        // includes the splash's delayed start of the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(later.isFinishing());
    }

    /** Draws frames for a second, so that sliding views (the drawer) run their animation. */
    static void settle(MainActivity main) {
        // Drawing the decor view every frame lets animations that advance while views draw keep
        // moving; idling the looper alone does not draw anything.
        View decor = main.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so this relies on setup() having
        // laid out the window.
        android.graphics.Canvas canvas = new android.graphics.Canvas(
                android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // 60 frames of 17 ms each come to 1020 ms of looper time, roughly one second at 60 frames
        // per second.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17));
            decor.draw(canvas);
        }
    }

    @Test
    public void mainScreenTabsDrawerAndBack() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The second tab (index 1) must carry the label 鱼塘, and selecting it must switch the pager
        // to page 1, which shows that tabs and pager are linked.
        TabLayout tabs = (TabLayout) main.findViewById(R.id.tab_index);
        assertEquals("鱼塘", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.vp_pager)).getCurrentItem());

        DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar_index);
        // The toolbar's navigation button has no id, so every ImageButton child is clicked; the
        // test expects one of these clicks to open the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        settle(main);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it; the activity must not start its exit
        // handling.
        main.onBackPressed();
        settle(main);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back with the drawer closed only shows the "press once more to exit" toast.
        // The second press comes with no looper time in between, so it falls inside the exit
        // window and finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerOpensSavedListWebPagesAndAppSharing() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // items and pages are parallel arrays: menu item i must open DetailActivity with pages[i]
        // as KEY_FRAGMENT_NAME. The about page is named by a string, with its class name spelled
        // as it stands.
        int[] items = {R.id.nav_save, R.id.nav_feedback, R.id.nav_about, R.id.nav_share};
        String[] pages = {SaveVideoFragment.class.getName(), FeedBackFragment.class.getName(),
                "com.evnora.android.ui.fragment.AbountUsFragment", ShareFragment.class.getName()};
        for (int i = 0; i < items.length; i++) {
            nav.getMenu().performIdentifierAction(items[i], 0);
            // nextStarted removes each recorded start as it reads it, so every pass of the loop
            // sees only the intent its own menu action produced.
            Intent intent = nextStarted();
            assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(pages[i], intent.getStringExtra("KEY_FRAGMENT_NAME"));
        }
    }

    @Test
    public void feedbackPageLoadsItsUrlUnderItsTitle() {
        // Builds DetailActivity directly with the fragment name, the same extra the drawer sets,
        // so the feedback page is checked without going through the menu.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("KEY_FRAGMENT_NAME", FeedBackFragment.class.getName());
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        assertEquals("意见反馈", activity.getSupportActionBar().getTitle());
        // find returns the first WebView under the detail container in layout order, or null if
        // there is none.
        WebView web = find(activity.findViewById(R.id.frl_detail), WebView.class);
        assertEquals("http://fb.appvendor.example/feedback?ispic=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void shareFragmentHandsTheAppLinkToTargetsAndCopiesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class);
        intent.putExtra("KEY_FRAGMENT_NAME", ShareFragment.class.getName());
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        // Each share button is checked through the lastShared record of its platform manager: the
        // QQ share carries the app name as its title, and the WeChat share carries share_content
        // as its description.
        activity.findViewById(R.id.imv_share_qq).performClick();
        assertEquals(activity.getString(R.string.app_name), co.lujun.tpsharelogin.platform.qq.QQManager.lastShared.title);
        activity.findViewById(R.id.imv_share_wc).performClick();
        assertEquals(activity.getString(R.string.share_content), co.lujun.tpsharelogin.platform.weixin.WXManager.lastShared.description);
        // The link button must leave non-empty text on the clipboard; getPrimaryClip would return
        // null if nothing had been copied.
        activity.findViewById(R.id.imv_share_url).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().length() > 0);
    }

    @Test
    public void webPageNavigatesAndShowsTheErrorViewOnFailure() {
        // Router.openWebPage is called from a plain host activity, as a screen would call it, and
        // the intent it records is then used to build the web screen.
        Router.openWebPage(host(), "http://m.shortvideo.example/a");
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, nextStarted()).setup().get();
        idle();
        WebView web = (WebView) activity.findViewById(R.id.web_common);
        assertEquals("http://m.shortvideo.example/a", shadowOf(web).getLastLoadedUrl());
        assertFalse(web.getSettings().getSavePassword());
        // Gives the WebView two history entries before the back and forward buttons are pressed;
        // each button must call goBack or goForward exactly once.
        shadowOf(web).pushEntryToHistory("http://m.shortvideo.example/a");
        shadowOf(web).pushEntryToHistory("http://m.shortvideo.example/b");
        activity.findViewById(R.id.imb_common_web_back).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        activity.findViewById(R.id.imb_common_web_ahead).performClick();
        assertEquals(1, shadowOf(web).getGoForwardInvocations());
        // Calls the installed WebViewClient's error callback directly. Either the empty view or
        // the error view may be the one that appears, so the assertion accepts both.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "http://m.shortvideo.example/b");
        assertTrue(activity.findViewById(R.id.view_empty_container).getVisibility() == View.VISIBLE
                || activity.findViewById(R.id.view_error_container).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.imb_common_web_refresh).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        activity.findViewById(R.id.imb_common_web_cancel).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullShareDialogActsOnTheVideo() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Bundle args = new Bundle();
        // The video carries id 1005, title "video 1005" from StartupAndCacheTest.video, and sid
        // s1005. The expected share link contains s1005, so the link is built from the sid.
        VideoDomain video = StartupAndCacheTest.video("1005");
        video.setSid("s1005");
        args.putParcelable("KEY_ENTITY", video);
        ShareDialog dialog = new ShareDialog();
        dialog.setArguments(args);
        dialog.show(main.getSupportFragmentManager(), "share");
        idle();
        // The dialog window must span the full screen width in pixels.
        assertEquals(main.getResources().getDisplayMetrics().widthPixels, dialog.getDialog().getWindow().getAttributes().width);
        assertEquals(video.getTitle(), ((TextView) dialog.getDialog().findViewById(R.id.txv_full_share_title)).getText().toString());
        dialog.getDialog().findViewById(R.id.imv_share_qz).performClick();
        assertEquals("http://m.v.shortvideo.example/share/s1005.html", co.lujun.tpsharelogin.platform.qq.QQManager.lastShared.targetUrl);
        assertEquals(1, co.lujun.tpsharelogin.platform.qq.QQManager.lastShared.shareExt);
        // Given a bundle without KEY_ENTITY, the dialog is expected to remove itself, so after
        // idle it is no longer added to the fragment manager.
        ShareDialog empty = new ShareDialog();
        empty.setArguments(new Bundle());
        empty.show(main.getSupportFragmentManager(), "empty");
        idle();
        assertFalse(empty.isAdded());
    }

    @Test
    public void progressShowsOverTheActivityThatAsksForIt() {
        // Each call passes a new host activity. The second call must create a new dialog and hide
        // the first, so only one progress dialog shows at a time, on top of the activity that
        // asked last.
        ProgressDialogUtils.showProgress(host(), "一");
        Dialog first = ShadowDialog.getLatestDialog();
        ProgressDialogUtils.showProgress(host(), "二");
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
    }

    /**
     * Builds a MiPush message-arrived intent whose content JSON carries the given pid and exturl.
     * The remaining fields are fixed: channel 9, minpv 1, maxpv 99999, notify 0.
     */
    static Intent push(String pid, String url) {
        Intent intent = new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED");
        intent.putExtra("title", "推送");
        intent.putExtra("description", "新视频");
        intent.putExtra("content", "{\"channel\":\"9\",\"pid\":\"" + pid + "\",\"title\":\"好看\",\"description\":\"快来看\","
                + "\"exturl\":\"" + url + "\",\"minpv\":1,\"maxpv\":99999,\"notify\":0}");
        return intent;
    }

    @Test
    public void pushPassingItsFiltersPostsANotificationThatOpensTheTarget() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // With pid "1" the receiver posts nothing, and with pid "607" it posts exactly one
        // notification; both messages are otherwise the same.
        new MiPushReceiver().onReceive(app, push("1", "http://x.example/p?jnviewcode=videodetail&videoid=1004"));
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
        new MiPushReceiver().onReceive(app, push("607", "http://x.example/p?jnviewcode=videodetail&videoid=1004"));
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("好看", shadowOf(notification).getContentTitle().toString());
        // Only the action of the pending intent is checked here. Setting MainActivity as its class
        // lets the test open the main screen with it, which must forward to VideoDetailActivity
        // with the videoid from exturl (1004) as KEY_SEARCH.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("com.evnora.android.DEFAULT", opened.getAction());
        opened.setClass(app, MainActivity.class);
        Robolectric.buildActivity(MainActivity.class, opened).setup();
        Intent target = nextStarted();
        assertEquals(VideoDetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1004", target.getBundleExtra("KEY_FRAGMENT_ARGUMENTS").getString("KEY_SEARCH"));
    }

    @Test
    public void weChatCallbackScreenTakesAResponseAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        // An error code of 0 in the WeChat response extra must make the activity finish during
        // setup.
        intent.putExtra("_wxapi_baseresp_errcode", 0);
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().isFinishing());
        assertTrue(ProjectApplication.getInstance() != null);
    }
}
