/*
 * Compile-time settings for the release build: package name, version code and name, distribution
 * channel and a debug switch.
 */
package com.evnora.android;

/**
 * Build configuration constants
 */
public final class AppConfig {
	public static final String buildType = "release";
	public static final String packageName = "com.evnora.android";
	public static final int versionCode = 10202;
	public static final String versionName = "1.2.2";
	public static final String channel = "tx009";
	public static final boolean debug = false;
}
