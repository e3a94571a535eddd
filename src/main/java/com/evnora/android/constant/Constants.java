/*
 * Groups the shared string keys used across the app: SharedPreferences keys, broadcast action
 * names, bundle extra keys and a default page size. It also holds one mutable static for the
 * current video id, read and written through a static getter and setter.
 */
package com.evnora.android.constant;

/**
 * 历史 用于保存参数 等
 */
public class Constants {

    /**
     * Not final, so a single value is shared by the whole process; it holds its own name as text
     * until setCurrentVideoId replaces it.
     */
    public static String CURRENT_VIDEO_ID = "CURRENT_VIDEO_ID";

    public static String getCurrentVideoId() {
        return CURRENT_VIDEO_ID;
    }

    public static void setCurrentVideoId(String currentVideoId) {
        CURRENT_VIDEO_ID = currentVideoId;
    }

    /**
     * SharedPreference's related key
     */
    public class PreferenceKey {
        /**
         * Each key's text equals its field name.
         */
        public static final String DATA_INDEX = "DATA_INDEX";
        public static final String APP_INSTALL_TIME = "APP_INSTALL_TIME";
        //是否第一收藏
        public static final String FIRST_COLLECT = "FIRST_COLLECT";
        //收藏点赞分享的提示
        public static final String HINT_SHARE = "HINT_SHARE";
        public static final String HINT_COLLECT = "HINT_COLLECT";
        //引导页面版本
        public static final String HELPER_PAGE_VERSION = "HELPER_PAGE_VERSION";
    }

    /**
     * Action names for broadcasts about video playback state.
     */
    public class Broadcast {
        public static final String ACTION_PLAY_PREPERD = "ACTION_PLAY_PREPERD";

        /**
         * 视频播放与暂停
         */
        public static final String ACTION_PLAY_STAR = "ACTION_PLAY_STAR";
        public static final String ACTION_PLAY_PAUSE = "ACTION_PLAY_PAUSE";
        public static final String ACTION_VIDEO_CHANGED = "ACTION_VIDEO_CHANGED";
    }

    /**
     * Kept as a String because the request specs put it straight into their string-only parameter
     * maps as "ps".
     */
    public static final String PAGE_SIZE = "10";//每页条数

    /**
     * Keys for values passed between screens in Intent or Fragment bundles.
     */
    public static final class BundleExtra {
        //URL
        public static final String KEY_WEB_URL = "KEY_WEB_URL";
        public static final String KEY_WEB_TITLE = "KEY_WEB_TITLE";
        public static final String KEY_FRAGMENT_NAME = "KEY_FRAGMENT_NAME";
        public static final String KEY_FRAGMENT_ARGUMENTS = "KEY_FRAGMENT_ARGUMENTS";
        public static final String KEY_ENTITY = "KEY_ENTITY";
        public static final String KEY_SEARCH = "KEY_SEARCH";


    }

    // 客户端配置有缓存时效的数据在SharedPreferences缓存的key名
    public static final String CONFIG_DATA_CACHE_TIME = "CONFIG_DATA_CACHE_TIME";

}
