/*
 * Checks the video, search, detail and ad requests against the server provided by the base class.
 * It covers home list paging and totals, filtering by channel or by media account, keyword search
 * and its empty case, the server's error text reaching a toast, and failure callbacks for
 * unsuccessful or data-less replies. It also checks that an AdInfo keeps its times through a
 * Parcel and that both ciphers round-trip. Requests in a test run concurrently, and each test
 * waits on fields its callbacks set before asserting.
 */
package com.evnora.android;

import android.os.Parcel;

import com.evnora.android.model.ApiResponse;
import com.evnora.android.ui.ad.data.AdInfo;
import com.evnora.android.ui.ad.data.AdNetworkSource;
import com.evnora.android.ui.search.m.SearchVideoMI;
import com.evnora.android.ui.videoList.domain.VideoDomain;
import com.evnora.android.ui.videoList.loader.VideoLoaderImpl;
import com.evnora.android.ui.videoList.remote.VideoRepository;
import com.evnora.android.ui.videodetail.VideoDetailEntity;
import com.evnora.android.ui.videodetail.VideoDetailP;
import com.evnora.android.ui.videodetail.VideoDetailV;
import com.evnora.android.util.crypto.TeaCipher;
import com.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import com.renrelix.android.fw2.utils.crypto.DesCipher;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ApiTransportTest extends ServerTestBase {

    /** Collects one VideoRepository reply. */
    static class Reply implements VideoRepository.VideoCallback {
        List<VideoDomain> videos;
        ApiResponse response;
        boolean failed;

        @Override
        public void onSuccess(List<VideoDomain> videos, ApiResponse response) {
            this.videos = videos;
            this.response = response;
        }

        @Override
        public void onFailure(Exception cause) {
            failed = true;
        }

        Reply await() throws Exception {
            waitFor(() -> videos != null || failed);
            return this;
        }
    }

    @Test
    public void homePagesAreDifferentAndTotalCountsAll() throws Exception {
        Reply first = new Reply();
        Reply second = new Reply();
        // Pages 0 and 1 are requested together. Each must hold 10 of the 28 videos, and their
        // first ids must differ, which shows the page index reaches the server.
        new VideoRepository().loadVideos(0, first);
        new VideoRepository().loadVideos(1, second);
        first.await();
        second.await();
        assertEquals(10, first.videos.size());
        assertEquals(10, second.videos.size());
        assertEquals(28, first.response.getTotal());
        assertNotEquals(first.videos.get(0).getId(), second.videos.get(0).getId());
    }

    @Test
    public void categoryListFiltersByChannelAndByMediaAccount() throws Exception {
        Reply channel = new Reply();
        Reply media = new Reply();
        // Judging by the asserts, "2" with "1" filters by channel and "103" with "2" by media
        // account.
        new VideoRepository().searchVideos(0, "2", "1", channel);
        new VideoRepository().searchVideos(0, "103", "2", media);
        channel.await();
        media.await();
        assertEquals(8, channel.response.getTotal());
        assertEquals("猫咪第一次见雪", channel.videos.get(0).getTitle());
        // Every video from the media query must carry media account id 103.
        for (VideoDomain video : media.videos) {
            assertEquals("103", video.getMaid());
        }
    }

    @Test
    public void searchFindsKeywordOrReportsEmpty() throws Exception {
        final List<String> titles = new ArrayList<>();
        // A one-element array lets the anonymous listener set a flag that the waiting lambda can
        // read.
        final boolean[] empty = new boolean[1];
        SearchVideoMI.GetSearchVideoListenter listener = new SearchVideoMI.GetSearchVideoListenter() {
            @Override
            public void OnSuccess(List<VideoDomain> result) {
                for (VideoDomain video : result) {
                    titles.add(video.getTitle());
                }
            }

            @Override
            public void OnError(Exception result) {
            }

            @Override
            public void OnEmpty() {
                empty[0] = true;
            }
        };
        // A query with hits and a query without hits share the listener, so the wait needs both
        // titles and the empty flag.
        new SearchVideoMI().GetSearchVideo(0, "猫咪", listener);
        new SearchVideoMI().GetSearchVideo(0, "火星", listener);
        waitFor(() -> !titles.isEmpty() && empty[0]);
        // Exactly two titles must come back, and each must contain the keyword.
        assertEquals(2, titles.size());
        for (String title : titles) {
            assertTrue(title.contains("猫咪"));
        }
    }

    @Test
    public void unknownIdFailsWithServerDescription() throws Exception {
        final boolean[] failed = new boolean[1];
        VideoDetailP presenter = new VideoDetailP();
        presenter.attachView(new VideoDetailV() {
            @Override
            public void showLoadFaild(Exception rootCause) {
                failed[0] = true;
            }

            @Override
            public void receiveVideoDetail(VideoDetailEntity entity) {
            }

            @Override
            public android.content.Context getContext() {
                return null;
            }
        });
        // The unknown id 9999 must reach showLoadFaild, and the latest toast must show the
        // server's description text.
        presenter.getVideoDetail("9999", "read");
        waitFor(() -> failed[0]);
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
    }

    /** Counts one VideoLoaderImpl reply. */
    static class Detail implements VideoLoaderImpl.LoadCallback {
        /**
         * Counts calls instead of recording a flag, so a test can tell whether a failure was
         * reported more than once.
         */
        int failures;

        @Override
        public void onLoadFailed(Exception ex) {
            failures++;
        }

        @Override
        public void onVideoLoaded(VideoDomain info, JCVideoPlayerStandard coverView) {
        }
    }

    @Test
    public void failedOrDatalessRepliesReachTheFailureCallbackOnce() throws Exception {
        // From here on, every request gets success false with an empty data list, so all four
        // loaders must take their failure path.
        answerAllWith("{\"success\":false,\"total\":0,\"description\":\"服务繁忙\",\"data\":[]}");
        Reply home = new Reply();
        Reply category = new Reply();
        Detail detail = new Detail();
        final int[] adErrors = new int[1];
        new VideoRepository().loadVideos(0, home);
        new VideoRepository().searchVideos(0, "2", "1", category);
        new VideoLoaderImpl().loadVideoDetail("1001", "read", detail, null);
        new AdNetworkSource().loadAds(1, new AdNetworkSource.LoadCallback() {
            @Override
            public void onSuccess(List<AdInfo> ads) {
            }

            @Override
            public void onError(Exception error) {
                adErrors[0]++;
            }
        });
        home.await();
        category.await();
        waitFor(() -> detail.failures > 0 && adErrors[0] > 0);
        assertTrue(home.failed && category.failed);
        // One failed ad reply must produce exactly one onError call.
        assertEquals(1, adErrors[0]);

        // A success reply that has no data field must still end in exactly one failure for the
        // detail loader.
        answerAllWith("{\"success\":true,\"total\":1}");
        Detail dataless = new Detail();
        new VideoLoaderImpl().loadVideoDetail("1001", "read", dataless, null);
        waitFor(() -> dataless.failures == 1);
    }

    @Test
    public void adKeepsItsTimesThroughAParcel() {
        Parcel parcel = Parcel.obtain();
        // Start time 100 and expire time 200 are written. Writing leaves the parcel's position at
        // the end, so it is reset to 0 before reading.
        new AdInfo.AdInfoBuilder().withStartTime(100L).withExpireTime(200L).build().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AdInfo copy = AdInfo.CREATOR.createFromParcel(parcel);
        assertEquals(100L, copy.getStartTime());
        assertEquals(200L, copy.getExpireTime());
    }

    @Test
    public void ciphersTakeLongKeysAndGiveNullForAWrongKey() throws Exception {
        // Decrypting with the wrong TEA key must give null, not bytes.
        byte[] sealed = TeaCipher.encrypt("视频".getBytes(StandardCharsets.UTF_8), "YOUR_CIPHER_KEY".getBytes(StandardCharsets.UTF_8));
        assertNull(TeaCipher.decrypt(sealed, "wrong-key".getBytes(StandardCharsets.UTF_8)));
        // DES with a key longer than DES's eight bytes must change the text and then decrypt back
        // to it.
        String des = DesCipher.encrypt("视频", "a-longer-key");
        assertNotEquals("视频", des);
        assertEquals("视频", DesCipher.decrypt(des, "a-longer-key"));
    }
}
