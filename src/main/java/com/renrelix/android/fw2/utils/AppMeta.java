/*
 * Reads the project name, id, channel and version from string resources, and the version code from
 * the package manager, all through the application context; RequestInfo uses these as its
 * User-Agent defaults. Several getters are aliases: getAppPid and getId both return the project
 * id, and getChannelId returns the channel. The class also reads the device's Android ID, copies
 * text to the clipboard, and keeps a first-launch flag in a named preferences file. That flag
 * reads true until setFirstLaunch stores something else.
 */
package com.renrelix.android.fw2.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.renrelix.android.fw2.utils.config.AppConstants;

/**
 * 项目信息：版本、项目名、项目ID、渠道（来自renrelix_*字符串资源）
 */
public class AppMeta {

    private static String string(int id) {
        // If the id has no matching string resource, getString throws Resources.NotFoundException.
        return RenrelixApplication.getAppContext().getString(id);
    }

    public static String getProjectName() {
        return string(ResourceIds.StringIds.renrelix_project_name);
    }

    public static String getProjectId() {
        return string(ResourceIds.StringIds.renrelix_pid);
    }

    public static String getChannel() {
        return string(ResourceIds.StringIds.renrelix_ch);
    }

    public static String getProjectVersion() {
        return string(ResourceIds.StringIds.renrelix_pv);
    }

    public static String getAppPid() {
        return getProjectId();
    }

    public static String getChannelId() {
        return getChannel();
    }

    public static String getId() {
        return getProjectId();
    }

    public static int getVersionCode() {
        Context context = RenrelixApplication.getAppContext();
        try {
            // Flag 0 requests no extra package data; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be found, the version code is reported as 0.
            return 0;
        }
    }

    /** 推送别名：设备ID */
    public static String getAlias(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null Android ID becomes an empty alias rather than null.
        return id == null ? "" : id;
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is used both as the clip's label and as its content.
        manager.setPrimaryClip(ClipData.newPlainText(text, text));
    }

    public static boolean isFirstLaunch() {
        // The default of true means a fresh install with no stored flag counts as a first launch.
        return PreferenceHelper.getInstance(AppConstants.PreferenceKeys.preferencesName)
                .getBoolean(AppConstants.PreferenceKeys.firstRunFlagKey, true);
    }

    public static void setFirstLaunch(boolean firstLaunch) {
        PreferenceHelper.getInstance(AppConstants.PreferenceKeys.preferencesName)
                .putBoolean(AppConstants.PreferenceKeys.firstRunFlagKey, firstLaunch);
    }
}
