/*
 * Checks in Robolectric what ProjectApplication does at startup and how the app's caches store
 * data: database versions and the schema upgrade, push registration, expiry of the home cache, the
 * channel cache, search history and video status flags. restart runs onCreate again on the same
 * application object, so startup logic runs a second time against data saved earlier in the same
 * test. video is shared with ShellTest.
 */
package com.evnora.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.LocalBroadcastManager;

import com.evnora.android.app.ProjectApplication;
import com.evnora.android.cache.ChannelCache;
import com.evnora.android.cache.HotWordCache;
import com.evnora.android.cache.VideoCache;
import com.evnora.android.cache.VideoStatusCache;
import com.evnora.android.ui.channelList.domain.ChannelDomain;
import com.evnora.android.ui.search.m.HotWordDomain;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.renrelix.android.fw2.utils.PreferenceHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartupAndCacheTest {

    /**
     * Builds a bare video with the given id and the title "video <id>"; ShellTest uses it too.
     */
    static VideoDomain video(String id) {
        VideoDomain video = new VideoDomain();
        video.setId(id);
        video.setTitle("video " + id);
        return video;
    }

    private static List<String> ids(List<VideoDomain> videos) {
        List<String> ids = new ArrayList<>();
        for (VideoDomain video : videos) {
            ids.add(video.getId());
        }
        return ids;
    }

    /**
     * Re-runs onCreate on the existing application object instead of creating a new one, so
     * startup work repeats against what is already stored.
     */
    private static void restart() {
        ((ProjectApplication) RuntimeEnvironment.getApplication()).onCreate();
    }

    @Test
    public void startupOpensDatabasesAtVersion4AndRegistersPush() {
        assertNotNull(ProjectApplication.db);
        Context context = RuntimeEnvironment.getApplication();
        for (String name : new String[]{"xUtils.db", "xUtilsStatus.db"}) {
            // Both database files must report schema version 4 once startup has run.
            SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(name).getPath(), null, 0);
            assertEquals(4, db.getVersion());
            db.close();
        }
        // The push alias is only expected to be set after queued main-looper work has run.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNotNull(MiPushClient.alias);
    }

    @Test
    public void upgradeFromVersion2AddsColumns() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = context.openOrCreateDatabase("xUtils.db", 0, null);
        // Rebuilds the video table as it was at version 2, with only id and title. The table name
        // is the entity class name with its dots replaced by underscores.
        db.execSQL("DROP TABLE IF EXISTS com_evnora_android_ui_videoList_domain_VideoDomain");
        db.execSQL("CREATE TABLE com_evnora_android_ui_videoList_domain_VideoDomain (id TEXT PRIMARY KEY, title TEXT)");
        db.setVersion(2);
        db.close();
        restart();
        db = context.openOrCreateDatabase("xUtils.db", 0, null);
        // Selecting shareurl and maid would fail if the upgrade run by restart had not added those
        // columns.
        Cursor cursor = db.rawQuery("SELECT shareurl, maid FROM com_evnora_android_ui_videoList_domain_VideoDomain", null);
        assertEquals(2, cursor.getColumnCount());
        cursor.close();
        db.close();
    }

    @Test
    public void expiredHomeCacheIsDroppedAtStartAndFreshOneKept() {
        // Videos saved just now must survive a restart unchanged and in order.
        VideoCache.getInstance().saveVideos(Arrays.asList(video("1"), video("2")));
        restart();
        assertEquals(Arrays.asList("1", "2"), ids(VideoCache.getInstance().loadVideos()));
        // Backdates DATA_INDEX by 11 × 60 × 1000 = 660000 ms; with a timestamp that old, the next
        // restart must drop the home cache.
        PreferenceHelper.getDefault().putLong("DATA_INDEX", System.currentTimeMillis() - 11 * 60 * 1000L);
        restart();
        assertTrue(VideoCache.getInstance().loadVideos().isEmpty());
    }

    @Test
    public void channelsAreSavedAndPreloadedAtStart() {
        List<ChannelDomain> channels = new ArrayList<>();
        for (String name : new String[]{"搞笑", "萌宠"}) {
            ChannelDomain.Builder builder = new ChannelDomain.Builder();
            // Ids come from the list size, so the two channels get ids "1" and "2".
            builder.setId(String.valueOf(channels.size() + 1));
            builder.setName(name);
            channels.add(builder.getChannelDomain());
        }
        ChannelCache.getInstance().saveChannels(channels);
        restart();
        List<ChannelDomain> loaded = ChannelCache.getInstance().getChannels();
        assertEquals(2, loaded.size());
        // The saved order must survive the restart, so the second channel read back is 萌宠.
        assertEquals("萌宠", loaded.get(1).getName());
    }

    @Test
    public void searchHistoryKeepsFiveNewestAndMovesRepeatsToTop() {
        HotWordCache cache = HotWordCache.getInstance();
        // Trace, newest first: a to f are stored as f e d c b a. The repeated b moves to the top,
        // giving b f e d c a, and the empty word is not stored. Loading shows only the first five
        // entries.
        for (String word : new String[]{"a", "b", "c", "d", "e", "f", "b", ""}) {
            cache.saveHotWord(word);
        }
        List<String> words = new ArrayList<>();
        for (HotWordDomain domain : cache.loadHotWords()) {
            words.add(domain.getWord());
        }
        assertEquals(Arrays.asList("b", "f", "e", "d", "c"), words);
        cache.deleteHotWord("f");
        // a was hidden but still stored, so deleting f lets it show again in fifth place: b e d c
        // a.
        assertEquals("a", cache.loadHotWords().get(4).getWord());
        cache.clearHotWords();
        assertTrue(cache.loadHotWords().isEmpty());
    }

    @Test
    public void statusFlagsAreStoredBroadcastAndSavedListIsNewestFirst() {
        // The counter sits in a one-element array because the anonymous receiver can only capture
        // effectively final locals.
        final int[] broadcasts = new int[1];
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("ACTION_VIDEO_CHANGED"));
        VideoStatusCache cache = VideoStatusCache.getInstance();
        for (String id : new String[]{"11", "12", "13"}) {
            VideoDomain video = video(id);
            // Video 12 is stored unsaved. All three are liked, and each savetime equals its id so
            // the sort order is known.
            video.setSaveFlag(id.equals("12") ? 0 : 1);
            video.setUpFlag(1);
            video.setSavetime(Long.parseLong(id));
            cache.saveVideo(video);
        }
        // LocalBroadcastManager delivers through the main looper, so the broadcasts are only
        // counted after idle; each save must send one.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(3, broadcasts[0]);
        // Only saved videos are listed, newest savetime first, so 13 comes before 11 and 12 is
        // left out.
        assertEquals(Arrays.asList("13", "11"), ids(cache.loadSavedVideos()));
        // refreshVideo fills a bare video with the stored flags: 12 comes back liked but not
        // saved.
        VideoDomain fresh = cache.refreshVideo(video("12"));
        assertEquals(1, fresh.getUpFlag());
        assertFalse(cache.isSaved(video("12")));
    }
}
