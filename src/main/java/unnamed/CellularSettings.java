package unnamed;

import android.content.SharedPreferences;

/** Whether calls (audio) and video may use the mobile network while Wi-Fi is connected. */
public final class CellularSettings {
    private static final String PREFS = "tele_conf_cellular";

    private CellularSettings() {
    }

    private static SharedPreferences prefs() {
        return PreferenceStore.prefs(null, PREFS);
    }

    /** The stored choice for audio (true) or for video (false); off until chosen. */
    public static boolean load(boolean audio) {
        return prefs().getBoolean(audio ? "audio" : "video", false);
    }

    public static void save(boolean audioEnabled, boolean videoEnabled) {
        prefs().edit().putBoolean("audio", audioEnabled).putBoolean("video", videoEnabled).apply();
    }
}
