/*
 * Holds the bundle key under which a push message is passed along.
 */
package com.evnora.android.constant;

public class PushC {
    public class Bundle {
        // 推送信息
        public static final String PUSH_EXTRA = "PUSH_EXTRA"; //普通推送信息
    }
}
