/*
 * Provides null and emptiness checks, no-wrap Base64 over android.util.Base64, and a process-wide
 * counter for generating ids.
 */
package com.renrelix.android.fw2.utils;

import android.util.Base64;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用判断工具
 */
public class CommonUtils {

    /**
     * Starts at 1, so the first generated id is 1.
     */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static boolean isNull(Object object) {
        return object == null;
    }

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /** null、空字符串、空集合、空Map都视为空 */
    public static boolean isEmpty(Object object) {
        if (object == null) {
            return true;
        }
        if (object instanceof CharSequence) {
            // Covers String, StringBuilder and any other CharSequence; text made only of
            // whitespace is not empty.
            return ((CharSequence) object).length() == 0;
        }
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        // Every other type, including arrays and boxed numbers, counts as non-empty.
        return false;
    }

    public static boolean isNotEmpty(Object object) {
        return !isEmpty(object);
    }

    /** 数值大于0视为非空 */
    public static boolean isNotEmpty(int number) {
        // Zero and negative numbers count as empty.
        return number > 0;
    }

    public static String encodeBase64(byte[] data) {
        // NO_WRAP leaves line breaks out of the output, so it stays on one line.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decodeBase64(String text) {
        // android.util.Base64.decode throws IllegalArgumentException on bad input.
        return Base64.decode(text, Base64.NO_WRAP);
    }

    /** 进程内唯一的ID */
    public static int generateId() {
        // getAndIncrement hands out 1, 2, 3 and so on without duplicates across threads. After
        // Integer.MAX_VALUE the counter wraps around to negative values.
        return NEXT_ID.getAndIncrement();
    }
}
