/*
 * Stand-in for MiPushClient (obfuscated name d): the push service is not rebuilt; setAlias keeps
 * the alias.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class d {
    public static String alias;

    /** setAlias */
    public static void b(Context context, String alias, String category) {
        d.alias = alias;
    }
}
