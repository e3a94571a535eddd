/*
 * Stand-in for OpenUDID_manager: keeps one random device id in the app's
 * preferences.
 */
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID_manager {
    private static String openUdid;

    public static boolean isInitialized() {
        return openUdid != null;
    }

    /**
     * This runs synchronously and locally, unlike OpenUDID, which syncs asynchronously with other
     * apps.
     */
    public static void sync(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("openudid_prefs", Context.MODE_PRIVATE);
        openUdid = prefs.getString("openudid", null);
        if (openUdid == null) {
            openUdid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("openudid", openUdid).apply();
        }
    }
}
