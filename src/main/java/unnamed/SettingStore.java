/*
 * Keeps the user's meeting settings as strings in one named preferences file, read back with a
 * default that the caller supplies.
 */
package unnamed;

import android.content.SharedPreferences;

import com.alibaba.android.mozisdk.utils.RequestCallback;

/** The user's own meeting settings, stored by name on this device. */
public final class SettingStore {
    private static final String PREFS = "tele_conf_user_settings";

    private SettingStore() {
    }

    private static SharedPreferences prefs() {
        return PreferenceStore.prefs(null, PREFS);
    }

    public static String getString(String key, String defaultValue) {
        return prefs().getString(key, defaultValue);
    }

    /**
     * The write goes through apply, so the callback reports success before the value reaches disk;
     * a null callback is skipped.
     */
    public static void save(String key, String value, RequestCallback<Void> callback) {
        prefs().edit().putString(key, value).apply();
        if (callback != null) {
            callback.onLoadSuccess(null);
        }
    }
}
