/*
 * Stand-in for MiPush's PushMessageReceiver: builds the delivered message from the intent and
 * hands it on. Extras: "command" + "resultCode" make a command result (onCommandResult);
 * otherwise "title", "description", "content" make a message: action RECEIVE_MESSAGE goes to
 * onReceivePassThroughMessage, MESSAGE_ARRIVED to onNotificationMessageArrived, ERROR to
 * onReceiveRegisterResult.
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
            onReceiveRegisterResult(context, new MiPushCommandMessage(command, intent.getLongExtra("resultCode", -1L)));
        } else if (command != null) {
            onCommandResult(context, new MiPushCommandMessage(command, intent.getLongExtra("resultCode", 0L)));
        } else {
            MiPushMessage message = new MiPushMessage(intent.getStringExtra("title"), intent.getStringExtra("description"),
                    intent.getStringExtra("content"));
            if (ACTION_MESSAGE_ARRIVED.equals(intent.getAction())) {
                onNotificationMessageArrived(context, message);
            } else {
                onReceivePassThroughMessage(context, message);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    /**
     * onReceive never calls this, so a tap on a notification reaches no code here, whereas the
     * MiPush SDK calls it when the user taps a pushed notification.
     */
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
