/*
 * Reads and writes ints and strings in one named preference file, looking that file up again on
 * every call. The callers build the keys, for example per organisation, so this class only holds
 * the file name and passes each key and default through unchanged.
 */
package unnamed;

import android.content.SharedPreferences;

/** The work tab's kept header colours and extra settings, per organisation, in their own preference file. */
public final class ImmersiveColorStore {
    private static final String FILE = "oa_immersive_color";

    private ImmersiveColorStore() {
    }

    private static SharedPreferences prefs() {
        // The first argument is passed as null, and the file is chosen by name alone.
        return PreferenceStore.prefs(null, FILE);
    }

    public static int getInt(String key, int defaultValue) {
        return prefs().getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        // Written with apply(), so a read on the next line already gets the value, while the disk
        // write happens later.
        prefs().edit().putInt(key, value).apply();
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
