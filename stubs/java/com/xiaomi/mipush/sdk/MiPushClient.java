/*
 * Stand-in for MiPushClient: the push service is not rebuilt; setAlias keeps
 * the alias.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {
    public static String alias;

    public static void setAlias(Context context, String alias, String category) {
        MiPushClient.alias = alias;
    }
}
