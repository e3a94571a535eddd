/*
 * Converts objects to and from JSON using one shared Gson instance.
 */
package com.renrelix.android.fw2.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON转换；解析失败时返回null
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJson(json, (Type) clazz);
    }

    public static <T> T fromJson(String json, Type type) {
        try {
            return GSON.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
