/*
 * Formats durations in seconds as two-digit clock strings, and checks whether a refresh timestamp
 * is at least ten minutes old.
 */
package com.evnora.android.navigation;

public class TimeUtils {
	
    /** 将秒数格式化为 mm:ss 或 hh:mm:ss，超过 99 小时显示 99:59:59 */
    public static String formatClock(int seconds) {
        if (seconds <= 0) {
            return "00:00";
        }
        // Example: 125 s gives m = 2 and returns 02:05; 3725 s gives h = 1, m = 2 and 3725 - 3600
        // - 120 = 5, returning 01:02:05.
        int m = seconds / 60;
        if (m < 60) {
            return padTwoDigits(m) + ":" + padTwoDigits(seconds % 60);
        }
        int h = m / 60;
        // h exceeds 99 from 360000 seconds on.
        if (h > 99) {
            return "99:59:59";
        }
        m %= 60;
        return padTwoDigits(h) + ":" + padTwoDigits(m) + ":" + padTwoDigits(seconds - ((h * 3600) + (m * 60)));
    }
    
    /** 将秒数格式化为 mm'ss'' 或 hh'mm'ss''，超过 99 小时显示 99'59'59'' */
    public static String formatQuoted(int seconds) {
        if (seconds <= 0) {
            return "00'00''";
        }
        int m = seconds / 60;
        if (m < 60) {
            return padTwoDigits(m) + "'" + padTwoDigits(seconds % 60) + "''";
        }
        int h = m / 60;
        if (h > 99) {
            return "99'59'59''";
        }
        m %= 60;
        return padTwoDigits(h) + "'" + padTwoDigits(m) + "'" + padTwoDigits(seconds - ((h * 3600) + (m * 60))) + "''";
    }
	
	public static String padTwoDigits(int num) {
	        // Values 0 to 9 gain a leading zero; negative numbers and numbers of two or more
	        // digits print unchanged, so 7 becomes 07 and 123 stays 123.
	        if (num < 0 || num >= 10) {
	            return "" + num;
	    }
	        return "0" + Integer.toString(num);
	}
	
	public static boolean isExpired(Long latestRefreshTime) {
		// Ten minutes in milliseconds (600000); the Long argument is unboxed, so it must not be
		// null.
		long refreshIntervalTime = 10 * 60 * 1000L;
		long currentTimeMillis = System.currentTimeMillis();
		if (currentTimeMillis - latestRefreshTime >= refreshIntervalTime) {
			return true;
		}
		return false;
	}
}
