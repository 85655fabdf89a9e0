package unnamed;


/**
 * The meeting theme mode the user chose on the theme page: "light", "dark", "default" (follow
 * the system) or "app" (follow the app); null until one is chosen.
 */
public final class ThemeManager {
    private static final String PREFS = "tele_conf_theme";

    private ThemeManager() {
    }

    public static String getThemeMode() {
        return PreferenceStore.prefs(null, PREFS)
                .getString("mode", null);
    }

    /**
     * The theme the meeting screens show in: "light" or "dark", as chosen, or following the app's
     * dark mode when the choice is to follow the system or the app (or none was made).
     */
    public static String getThemeName() {
        String mode = getThemeMode();
        if ("light".equals(mode) || "dark".equals(mode)) {
            return mode;
        }
        return com.alibaba.android.dingtalkui.dark.ThemeHelper.isDarkMode() ? "dark" : "light";
    }

    public static void setThemeMode(String mode) {
        PreferenceStore.prefs(null, PREFS)
                .edit().putString("mode", mode).apply();
    }

    /** Keeps a flag of the theme (e.g. that a page's layout must follow the new configuration). */
    public static void setFlag(android.content.Context context, String key, boolean value) {
        PreferenceStore.prefs(context, PREFS)
                .edit().putBoolean(key, value).apply();
    }

    /** The create page's name for {@link #setFlag}: after a configuration change, marks the theme to follow it. */
    public static void refresh(android.content.Context context, String key, boolean value) {
        setFlag(context, key, value);
    }

    /** The older pre-join page's name for {@link #setFlag}. */
    public static void saveFlag(android.content.Context context, String key, boolean value) {
        setFlag(context, key, value);
    }
}
