package com.evnora.android.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.renrelix.android.fw2.utils.CommonUtils;

/***
 * Notification显示辅助类
 */
public class NotificationHelper {

    private static int defaultNotifyId = CommonUtils.generateId();

    private static final String CHANNEL_ID = "push";

    /***
     * 显示通知(默认ID)
     * @param context      上下文
     * @param smallIcon    图标Id
     * @param tickerText   状态栏标题
     * @param contentTitle 内容标题
     * @param contentText  内容文本
     * @param intent       内容点击转向Intent
     */
    public static void show(Context context, int smallIcon, CharSequence tickerText, CharSequence contentTitle, CharSequence contentText, Intent intent) {
        show(context, defaultNotifyId, smallIcon, tickerText, contentTitle, contentText, intent);
    }

    /***
     * 显示通知(指定ID)
     * @param context      上下文
     * @param notifyId     通知ID
     * @param smallIcon    图标Id
     * @param tickerText   状态栏标题
     * @param contentTitle 内容标题
     * @param contentText  内容文本
     * @param intent       内容点击转向Intent
     */
    public static void show(Context context, int notifyId, int smallIcon, CharSequence tickerText, CharSequence contentTitle, CharSequence contentText, Intent intent) {
        show(context, notifyId, smallIcon, tickerText, contentTitle, contentText, intent, true);
    }

    /***
     * 显示通知(指定ID)
     * @param context      上下文
     * @param notifyId     通知ID
     * @param smallIcon    图标Id
     * @param tickerText   状态栏标题
     * @param contentTitle 内容标题
     * @param contentText  内容文本
     * @param intent       内容点击转向Intent
     * @param isClean      是否清除旧通知
     */
    public static void show(Context context, int notifyId, int smallIcon, CharSequence tickerText, CharSequence contentTitle, CharSequence contentText, Intent intent, boolean isClean) {
        show(context, notifyId, smallIcon, tickerText, contentTitle, contentText, null, intent, isClean);
    }

    /**
     * 显示通知(可带自定义View)
     */
    public static void show(Context context, int notifyId, int smallIcon, CharSequence tickerText, CharSequence contentTitle, CharSequence contentText, RemoteViews contentView, Intent intent, boolean isClean) {
        if (notifyId == 0) {
            notifyId = defaultNotifyId;
        }

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (isClean) {
            nm.cancel(notifyId);
        }

        PendingIntent pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setAutoCancel(true);
        builder.setDefaults(Notification.DEFAULT_LIGHTS);
        builder.setSmallIcon(smallIcon);
        builder.setTicker(tickerText);
        builder.setContentTitle(contentTitle);
        builder.setContentText(contentText);
        builder.setContentIntent(pendingIntent);
        // From Android 8 a notification shows only in a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(CHANNEL_ID);
        }
        if (CommonUtils.isNotNull(contentView)) {
            builder.setContent(contentView);// 自定义View
        }
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.setBuilder(builder);
        style.bigText(contentText);

        nm.notify(notifyId, style.build());
    }
}
