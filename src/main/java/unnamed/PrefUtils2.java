/*
 * Static reads and writes of single preference values. Every call fetches its SharedPreferences
 * from PreferenceStore with a null context, so the Application's context opens the file. Calls
 * without a file name use the default store file, and the calls with one open that file instead.
 */
package unnamed;

import android.content.SharedPreferences;

/**
 * Preference helpers over the app's preference store; the calls that name a file first use that
 * preference file instead.
 */
public final class PrefUtils2 {

    private PrefUtils2() {
    }

    /**
     * The default is PreferenceStore.FILE, the file PreferenceStore's own unqualified calls use,
     * so a value written through either class is read by the other.
     */
    private static SharedPreferences prefs() {
        return PreferenceStore.prefs(null, PreferenceStore.FILE);
    }

    private static SharedPreferences prefs(String file) {
        return PreferenceStore.prefs(null, file);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return prefs().getBoolean(key, defaultValue);
    }

    /**
     * Answers exactly as getBoolean does for the same key and default.
     */
    public static boolean w(String key, boolean defaultValue) {
        return getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes the file in the background, so a
        // read right after this call already sees the new value.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key) {
        // A key that was never stored gives null.
        return prefs().getString(key, null);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static String getString(String file, String key, String defaultValue) {
        return prefs(file).getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * The file name goes to getSharedPreferences as given; keys with the same name in the default
     * file are left untouched.
     */
    public static void putString(String file, String key, String value) {
        prefs(file).edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long defaultValue) {
        return prefs().getLong(key, defaultValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Removes the key only from the named file, not from the default one.
     */
    public static void remove(String file, String key) {
        prefs(file).edit().remove(key).apply();
    }
}
