/*
 * Opens the app's private SharedPreferences files and reads and writes single values in them. All
 * calls funnel into prefs(context, file). The overloads without a Context pass null, which becomes
 * the Application context, so both kinds of call reach the same file. Writes go through apply(),
 * which updates memory at once and saves to disk in the background.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's preference store (one shared-preferences file); the calls that take a Context use it,
 * the others use the Application.
 */
public final class PreferenceStore {
    static final String FILE = "preference_store";

    /**
     * The constructor is package-private, so only code in this package can make the instance that
     * the non-static getLong needs.
     */
    PreferenceStore() {
    }

    /**
     * A null context falls back to the Application context from AppContextHolder2. Private mode
     * keeps the file to this app, and Android hands out one shared object per file name, so every
     * caller sees the same values.
     */
    static SharedPreferences prefs(Context context, String file) {
        Context target = context != null ? context : AppContextHolder2.getInstance().getContext();
        return target.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs(Context context) {
        return prefs(context, FILE);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    /**
     * Passes null as the context, which reads the default file through the Application context.
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBoolean(null, key, defaultValue);
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(String key) {
        return getBoolean(null, key, false);
    }

    /**
     * Reads the same default file as getBoolean; there is no separate global file.
     */
    public static boolean getGlobalBoolean(String key, boolean defaultValue) {
        return getBoolean(null, key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        putBoolean(null, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getString(null, key, defaultValue);
    }

    public static String getString(String key) {
        return getString(null, key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putString(String key, String value) {
        putString(null, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        // A missing key reads as 0.
        return getInt(context, key, 0);
    }

    public static int getInt(String key, int defaultValue) {
        return getInt(null, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** A long of the store (read through the store object). */
    public long getLong(String key, long defaultValue) {
        // prefs(null) resolves to the default FILE opened through the Application context, the
        // same as the static calls.
        return prefs(null).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs(null).edit().putLong(key, value).apply();
    }

    public static float getFloat(String key, float defaultValue) {
        return prefs(null).getFloat(key, defaultValue);
    }

    public static void putFloat(String key, float value) {
        prefs(null).edit().putFloat(key, value).apply();
    }

    /** Whether the store holds the key. */
    public static boolean contains(Context context, String key) {
        // This separates an absent key from a stored value that merely equals a read's default.
        return prefs(context).contains(key);
    }

    /**
     * Removes the key only from the default FILE.
     */
    public static void remove(String key) {
        prefs(null).edit().remove(key).apply();
    }
}
