/*
 * Stand-in for the push-registration helper: the push service is not rebuilt; registering
 * answers the app's push receiver with a successful "register" result.
 */
package com.b.a.a;

import android.app.Application;
import android.content.Intent;

public class PushRegistration {
    public static void register(Application application) {
        Intent intent = new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE");
        intent.setPackage(application.getPackageName());
        intent.putExtra("command", "register");
        intent.putExtra("resultCode", 0L);
        application.sendBroadcast(intent);
    }
}
