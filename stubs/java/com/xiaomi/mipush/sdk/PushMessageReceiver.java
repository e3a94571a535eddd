/*
 * Stand-in for MiPush's PushMessageReceiver: builds the delivered message from the intent and
 * hands it on. Extras: "command" + "resultCode" make a command result (a(Context, e));
 * otherwise "title", "description", "content" make a message: action RECEIVE_MESSAGE goes to
 * a (pass-through), MESSAGE_ARRIVED to c (notification arrived), ERROR to b(Context, e).
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra("command");
        if (ACTION_ERROR.equals(intent.getAction())) {
            b(context, new e(command, intent.getLongExtra("resultCode", -1L)));
        } else if (command != null) {
            a(context, new e(command, intent.getLongExtra("resultCode", 0L)));
        } else {
            f message = new f(intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getStringExtra("content"));
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                c(context, message);
            } else {
                a(context, message);
            }
        }
    }

    /** onReceivePassThroughMessage */
    public void a(Context context, f message) {
    }

    /** onNotificationMessageClicked */
    public void b(Context context, f message) {
    }

    /** onNotificationMessageArrived */
    public void c(Context context, f message) {
    }

    /** onReceiveMessage */
    public void d(Context context, f message) {
    }

    /** onCommandResult */
    public void a(Context context, e message) {
    }

    /** onReceiveRegisterResult */
    public void b(Context context, e message) {
    }
}
