/*
 * String constants for a user agent value and for a preferences name and the keys stored under it.
 */
package com.renrelix.android.fw2.utils.config;

/** 关于程序的一些常量设置 */
public class AppConstants
{
    public static final String userAgent="User-Agent1";
    // 偏好设置的一些key值
    public static final class PreferenceKeys
    {
        public static final String preferencesName = "project_config_preferences";
        
        /** 是否是第一次运行程序 */
        public static final String firstRunFlagKey = "KEY_FLAG_IS_FIRST_RUN";
        /** 程序语言 */
        public static final String appLangKey = "KEY_FLAG_APP_LANG";

        /** 设备信息 */
        public static final String deviceInfoKey = "KEY_DEVICE_INFO";
        /**
         * Name kept as written; key strings must stay unchanged for values already stored under
         * them to be found.
         */
        public static final String deviceInfoSendedKey = "KEY_DEVICE_INFO_SENDED";
        
        /** 用户信息 */
        public static final String masterNameKey = "KEY_MASTER_NAME";
    }
}
