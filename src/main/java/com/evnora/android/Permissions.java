/*
 * Holds the custom permission string for receiving push messages, inside a nested class.
 */
package com.evnora.android;

/**
 * Permission constants
 */
public final class Permissions {
	public static final class MipushPermission {
		public static final String mipushReceivePermission = "com.evnora.android.permission.MIPUSH_RECEIVE";
	}
}
