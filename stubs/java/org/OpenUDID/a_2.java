/*
 * Stand-in for OpenUDID_manager (obfuscated name a_2): keeps one random device id in the app's
 * preferences.
 */
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class a_2 {
    private static String openUdid;

    /** isInitialized */
    public static boolean b() {
        return openUdid != null;
    }

    /** sync */
    public static void a(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        openUdid = prefs.getString("openudid", null);
        if (openUdid == null) {
            openUdid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", openUdid).apply();
        }
    }
}
