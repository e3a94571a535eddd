/*
 * Wraps android.util.Log so the tag is the caller's source file name and the message is prefixed
 * with the caller's method and line. isDebugEnabled returns false, so every logging method returns
 * at once without capturing a stack trace or writing anything.
 */
package com.renrelix.android.fw2.utils;

import android.util.Log;

public class Logger {

	public static boolean isDebugEnabled() {
		return false;
	}

	private Logger() {

	}

	/**
	 * Set by captureCaller and read by the same logging call straight afterwards.
	 */
	static String fileName;
	static String methodName;
	static int lineNumber;

	private static String buildMessage(String message) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		buffer.append(methodName);
		buffer.append(":");
		buffer.append(lineNumber);
		buffer.append("]");
		buffer.append(message);
		return buffer.toString();
	}

	/**
	 * Index 0 is the public logging method that created the Throwable and index 1 is its caller,
	 * so this must be called directly from those methods.
	 */
	private static void captureCaller(StackTraceElement[] stack) {
		fileName = stack[1].getFileName();
		methodName = stack[1].getMethodName();
		lineNumber = stack[1].getLineNumber();
	}

	public static void error(String message) {
		if (isDebugEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.e(fileName, buildMessage(message));
		}
	}

	public static void info(String message) {
		if (isDebugEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.i(fileName, buildMessage(message));
		}
	}

	public static void debug(String message) {
		if (isDebugEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.d(fileName, buildMessage(message));
		}
	}

	public static void verbose(String message) {
		if (isDebugEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.v(fileName, buildMessage(message));
		}
	}

	public static void warn(String message) {
		if (isDebugEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.w(fileName, buildMessage(message));
		}
	}

	public static void wtf(String message) {
		if (isDebugEnabled()) {
			captureCaller(new Throwable().getStackTrace());
			Log.wtf(fileName, buildMessage(message));
		}
	}

}
