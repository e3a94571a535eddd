/*
 * Receives Xiaomi push callbacks, keeps the device registered under an alias, and turns qualifying
 * messages into local notifications. Pass-through and arrived messages both go to
 * showNotification, which parses the message content as AdInfo JSON and applies a chain of gates:
 * app version range and pid, channel rule, notify flag, and an allowed jnviewcode query value in
 * the link. When every gate passes, the notification's intent carries the link to the app's own
 * package, where MainActivity reads it back under the same extra key.
 */
package com.evnora.android.receiver;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.b.a.a.PushRegistration;
import com.evnora.android.R;
import com.evnora.android.constant.PushC;
import com.evnora.android.model.AdInfo;
import com.evnora.android.notification.NotificationHelper;
import com.renrelix.android.fw2.utils.AppMeta;
import com.renrelix.android.fw2.utils.CommonUtils;
import com.renrelix.android.fw2.utils.GsonUtils;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

/**
 * 小米推送接收类
 */
public class MiPushReceiver extends PushMessageReceiver {
	
	private static final String LOADING_ACTION_SUFFIX = ".LOADING";
	private static final String DEFAULT_ACTION_SUFFIX = ".DEFAULT";
	/**
	 * Comma-separated values accepted for the jnviewcode query parameter; isAllowedUrl splits it
	 * on each call and needs an exact, case-sensitive match.
	 */
	private String allowedPushTypes = "openqq,search,mediadetail,videodetail,internal,external";

	/** 收到的消息交给 showNotification 处理 */
	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		super.onReceivePassThroughMessage(context, message);
		showNotification(context, message);
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		super.onNotificationMessageClicked(context, message);
	}

	/** 收到的消息交给 showNotification 处理 */
	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		super.onNotificationMessageArrived(context, message);
		showNotification(context, message);
	}

	/**
	 * 命令结果：注册成功后设置别名，设置别名失败时重新设置
	 */
	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		super.onCommandResult(context, message);
		if ("register".equals(message.getCommand())) {
			if (message.getResultCode() == 0L) {
				MiPushClient.setAlias(context, AppMeta.getAlias(context), null);
			} else {
				// A failed registration starts registration again instead of setting an alias.
				PushRegistration.register((Application) context.getApplicationContext());
			}
		}
		if ("set-alias".equals(message.getCommand()) && message.getResultCode() != 0L) {
			MiPushClient.setAlias(context, AppMeta.getAlias(context), null);
		}
	}

	@Override
	public void onReceiveMessage(Context context, MiPushMessage message) {
		super.onReceiveMessage(context, message);
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		super.onReceiveRegisterResult(context, message);
	}

	private void showNotification(Context context, MiPushMessage message) {
		if (!CommonUtils.isNull(message)) {
			String title = message.getTitle();
			String content = message.getDescription();
			// The message content, not its description, carries the AdInfo JSON; the message title
			// and description serve only as defaults.
			String extras = message.getContent();
			if(!CommonUtils.isEmpty(extras)) {
				AdInfo adInfo = GsonUtils.fromJson(extras, AdInfo.class);
				if (!CommonUtils.isNull(adInfo)) {
					int minPv = adInfo.getMinPv();
					int maxPv = adInfo.getMaxPv();
					// The app version code must lie within minPv..maxPv, and the app pid must equal the
					// AdInfo pid exactly.
					if ((AppMeta.getVersionCode() >= minPv) && (AppMeta.getVersionCode() <= maxPv) && AppMeta.getAppPid().equals(adInfo.getPid())) {
						// An empty channel rule blocks the notification; otherwise channel IDs are
						// matched with a comma on each side, so 1#,12,15, admits channel 12 but
						// not 13, while 0#,12, admits every channel except 12.
						if (CommonUtils.isNotEmpty(adInfo.getChannel())) {
							// 渠道规则：完全匹配；含 0# 时列出的渠道被排除；含 1# 时只允许列出的渠道；都不含时不限制
							if (("" + AppMeta.getChannelId()).equals(adInfo.getChannel())
									|| (adInfo.getChannel().contains("0#")
									? !adInfo.getChannel().contains("," + AppMeta.getChannelId() + ",")
									: !adInfo.getChannel().contains("1#")
									|| adInfo.getChannel().contains("," + AppMeta.getChannelId() + ","))) {
								// A notify value of 0 enables the notification; any other value
								// suppresses it.
								boolean enableNotify = adInfo.getNotify() == 0;
								String extUrl = adInfo.getExtUrl();
								if (enableNotify && isAllowedUrl(extUrl)) {
									if (CommonUtils.isNotEmpty(adInfo.getTitle())) {
										title = adInfo.getTitle();
									}
									if (CommonUtils.isNotEmpty(adInfo.getDescription())) {
										content = adInfo.getDescription();
									}
									Intent intent = createPushIntent(context, extUrl);
									// Failures while showing are printed and swallowed, so one bad
									// message does not crash the receiver.
									try {
										NotificationHelper.show(context, R.mipmap.ic_launcher, content, title, content, intent);
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
							}
						}
					}
				}
			}
		}
	}

	private boolean isAllowedUrl(String url) {
		boolean flag = false;
		if (!CommonUtils.isEmpty(url)) {
			Uri uri = Uri.parse(url);
			String parameter;
			try {
				// getQueryParameter throws on non-hierarchical URIs, and such links count as not
				// allowed.
				parameter = uri.getQueryParameter("jnviewcode");
			} catch (Exception e) {
				return false;
			}
			if (parameter != null) {
				for (String type : allowedPushTypes.split(",")) {
					if (type.equals(parameter)) {
						flag = true;
						break;
					}
				}
			}
		}
		return flag;
	}
		
	private Intent createPushIntent(Context context, String processedJNUrl) {
		Intent intent = new Intent();
		// Limiting the intent to this package keeps other apps from receiving the pushed link.
		intent.setPackage(context.getPackageName());
		// Without a link the intent gets the .LOADING action; with one it gets .DEFAULT and stores
		// the link under PushC.Bundle.PUSH_EXTRA, which MainActivity.handleIntent reads.
		if (CommonUtils.isEmpty(processedJNUrl)) {
			intent.setAction(context.getPackageName().concat(LOADING_ACTION_SUFFIX));
		} else {
			intent.setAction(context.getPackageName().concat(DEFAULT_ACTION_SUFFIX));
			intent.putExtra(PushC.Bundle.PUSH_EXTRA, processedJNUrl);
		}
		return intent;
	}
}
