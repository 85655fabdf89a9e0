/*
 * Stores the soft keyboard's height in a private preference file so every screen and later runs
 * can read it. Both accessors look up the application context on each call, so they work before
 * any screen exists as long as the context holder has a context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the soft keyboard's last height across screens and runs.
 */
public final class ImeHeightStore {

    private static final String PREFS = "mail_ime";
    private static final String KEY_HEIGHT = "ime_height";

    private ImeHeightStore() {
    }

    public static int get() {
        SharedPreferences prefs = prefs();
        // A missing context and a height never stored both give 0, so callers can't tell these
        // cases apart.
        return prefs == null ? 0 : prefs.getInt(KEY_HEIGHT, 0);
    }

    public static void set(int height) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            // apply() changes the in-memory value at once and writes to disk later, so a get()
            // that follows sees the new height.
            prefs.edit().putInt(KEY_HEIGHT, height).apply();
        }
    }

    private static SharedPreferences prefs() {
        Context context = AppContextHolder2.getInstance().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
