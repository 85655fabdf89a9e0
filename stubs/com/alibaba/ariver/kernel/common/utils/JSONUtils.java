/*
 * Stand-in for the mini-app engine's JSON helpers: null-safe reads of JSON objects.
 */
package com.alibaba.ariver.kernel.common.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public final class JSONUtils {
    private JSONUtils() {
    }

    /** The object of the JSON text, or null when the text is empty or not an object. */
    public static JSONObject parseObject(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(text);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static <T> T parseObject(byte[] bytes, Class<T> clazz) {
        if (bytes == null) {
            return null;
        }
        try {
            return JSON.parseObject(new String(bytes, StandardCharsets.UTF_8), clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static JSONObject getJSONObject(JSONObject object, String key, JSONObject defaultValue) {
        JSONObject value = null;
        if (object != null) {
            try {
                value = object.getJSONObject(key);
            } catch (RuntimeException e) {
                value = null;
            }
        }
        return value == null ? defaultValue : value;
    }

    public static String getString(JSONObject object, String key, String defaultValue) {
        String value = object == null ? null : object.getString(key);
        return value == null ? defaultValue : value;
    }

    public static String getString(JSONObject object, String key) {
        return getString(object, key, null);
    }

    public static boolean contains(JSONObject object, String key) {
        return object != null && object.containsKey(key);
    }
}
