/*
 * Holds the server endpoints and web page links the app uses. Every API request goes to API_HOST,
 * which is built from the release host.
 */
package com.evnora.android.constant;

public class UrlConstants {

    private static final String BASE_HOST_TEST = "http://test.api.v.shortvideo.example";
    private static final String Base_HOST_TEST_TFU = "http://192.168.25.32:9901";
    private static final String BASE_HOST_TEST_TWO= "http://192.168.100.150:2200";
    private static final String BASE_HOST_RELEASE = "http://api.v.shortvideo.example";

    private static final String M_HOST = "http://m.v.shortvideo.example";
    /**
     * Not final, so it can be pointed elsewhere at runtime; RequestSpec.createConfig reads it when
     * a spec first builds its config.
     */
    public static String API_HOST = BASE_HOST_RELEASE + "/api/act.aspx";
    /**
     * A format pattern: filling %s with a video id, e.g. 42, gives the share page path
     * "/share/42.html" on the mobile host.
     */
    public static final String VIDEO_SHARE = M_HOST + "/share/" + "%s.html";
    public static final String ABOUT_US = "http://m.shortvideo.example/appweb/AboutUs";
    public static final String FEED_BACK = "http://fb.appvendor.example/feedback?ispic=1";
    public static final String PROJECT_SHARE_BY_MYSELF = "http://shortvideo.example/qrdownload/607";

    public static final String BASE_IMG_WX = "http://m.v.shortvideo.example/Content/images/androidshare.png";
    //微博分享回调
    public static final String WEIBO_CALLBACK = "http://sns.whalecloud.com/sina2/callback";



}
