/*
 * Stand-in for the app framework's PrefUtils: values kept in the app's shared preferences, in the
 * framework's own file or in a named one.
 */
package com.alibaba.doraemon.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.doraemon.Doraemon;

public final class PrefUtils {
    private static final String DEFAULT_FILE = "doraemon_prefs";

    private PrefUtils() {
    }

    private static SharedPreferences prefs(String file) {
        return Doraemon.getContext().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs(DEFAULT_FILE).getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        prefs(DEFAULT_FILE).edit().putInt(key, value).apply();
    }

    public static long getLong(String file, String key, long defaultValue) {
        return prefs(file).getLong(key, defaultValue);
    }

    public static void setLong(String file, String key, long value) {
        prefs(file).edit().putLong(key, value).apply();
    }
}
