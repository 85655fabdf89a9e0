package unnamed;

import android.net.Uri;

/**
 * The work tab header's switches; no settings are delivered to this build, so each answers its
 * default.
 */
public final class OaFeatureSwitch {
    private OaFeatureSwitch() {
    }

    public static boolean isAppCenterEnabled() {
        return SettingsReader2.getBoolean("oa_app_center_enabled", true);
    }

    public static boolean isCustomThemeEnabled() {
        return SettingsReader2.getBoolean("oa_custom_theme_enabled", true);
    }

    public static boolean isHeadBgColorEnabled() {
        return SettingsReader2.getBoolean("oa_head_bg_color_enabled", true);
    }

    public static boolean isHeaderTransparent() {
        return SettingsReader2.getBoolean("oa_header_transparent", false);
    }

    /** When on, being a manager no longer shows the manage button. */
    public static boolean isManagerEntryHidden() {
        return SettingsReader2.getBoolean("oa_manager_entry_hidden", false);
    }

    /** The work bench search page for the user's name. */
    public static String buildSearchUrl(String userName) {
        return Uri.parse("https://qr.app.example/page/oa_search").buildUpon()
                .appendQueryParameter("keyword", userName).build().toString();
    }
}
