/*
 * Converts objects into maps whose values are strings. A bean is converted by calling its getter
 * methods through reflection, and a JSON object string is converted through its top-level keys.
 */
package com.renrelix.android.fw2.request;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bean转Map工具类
 */
public class MapUtils {
    public static Map beanToMap(Object object) {
        Map map = new HashMap();
        // getDeclaredMethods lists only the class's own methods, not inherited ones. Getters that
        // take parameters or cannot be invoked throw, and the catch below skips them.
        for (Method method : object.getClass().getDeclaredMethods()) {
            try {
                if (method.getName().startsWith("get")) {
                    String field = method.getName();
                    field = field.substring(field.indexOf("get") + 3);
                    // The whole name is lower-cased before its first char is taken, so getName
                    // becomes name but getURL becomes uRL. A method named just get fails here and
                    // is skipped.
                    field = field.toLowerCase().charAt(0) + field.substring(1);
                    Object value = method.invoke(object, (Object[]) null);
                    map.put(field, value == null ? "" : value.toString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return map;
    }

    public static Map jsonToMap(String jsonStr) throws JSONException {
        JSONObject jsonObjcet = new JSONObject(jsonStr);
        Map map = new HashMap();
        for (Iterator iter = jsonObjcet.keys(); iter.hasNext(); ) {
            String key = (String) iter.next();
            // getString turns nested objects, arrays and numbers into their text, so every value
            // put into the map is a String.
            String value = jsonObjcet.getString(key);
            map.put(key, value);
        }
        return map;
    }
}
