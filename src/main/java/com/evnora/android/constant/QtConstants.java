/*
 * Query type codes that request specs return from getQueryType and send as the "qt" parameter.
 */
package com.evnora.android.constant;

public class QtConstants {
    public static final int QT_1001 = 1001;//获取推荐视频列表（order视频列表）
    public static final int QT_1002 = 1002;//获取推荐视频列表（视频列表）
    public static final int QT_1003 = 1003;//获取分类视频列表（视频列表）
    public static final int QT_1004 = 1004;//赞（点赞）
    public static final int QT_1005 = 1005;//播放量-单条（点击量）
    public static final int QT_1006 = 1006;//喜欢

}
