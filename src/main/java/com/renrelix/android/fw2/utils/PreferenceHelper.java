/*
 * Wraps one SharedPreferences file for typed reads and writes. getDefault uses the app's default
 * file, and getInstance opens a private file by name; both go through the application context.
 * Each factory call creates a new wrapper, and every put writes through apply, which updates
 * memory at once and stores to disk asynchronously.
 */
package com.renrelix.android.fw2.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.renrelix.android.fw2.utils.app.RenrelixApplication;

/**
 * SharedPreferences读写
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    private PreferenceHelper(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PreferenceHelper getDefault() {
        return new PreferenceHelper(PreferenceManager.getDefaultSharedPreferences(RenrelixApplication.getAppContext()));
    }

    public static PreferenceHelper getInstance(String name) {
        return new PreferenceHelper(RenrelixApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // Each put opens its own editor, so several puts in a row are committed separately.
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
