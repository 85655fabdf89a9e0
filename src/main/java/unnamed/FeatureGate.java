package unnamed;

/**
 * The work tab's remote switches. No settings are delivered to this build, so each answers its
 * default: the immersive header colours and an organisation's extra settings are on, the rest off.
 */
public final class FeatureGate {
    private FeatureGate() {
    }

    public static boolean isImmersiveThemeEnabled() {
        return SettingsReader2.getBoolean("oa_immersive_theme_enabled", true);
    }

    public static boolean isOrgExtConfigEnabled() {
        return SettingsReader2.getBoolean("oa_org_ext_config_enabled", true);
    }

    public static boolean isAppCenterTipsEnabled() {
        return SettingsReader2.getBoolean("oa_app_center_tips_enabled", false);
    }

    public static boolean isLoadingViewDisabled() {
        return SettingsReader2.getBoolean("oa_loading_view_disabled", false);
    }

    public static boolean isThemeActionBarHeightEnabled() {
        return SettingsReader2.getBoolean("oa_theme_action_bar_height_enabled", false);
    }

    public static boolean isUnsubscribeOnDestroyViewEnabled() {
        return SettingsReader2.getBoolean("oa_unsubscribe_on_destroy_view", false);
    }

    /** The page that activates the personal space; none is configured. */
    public static String getActivatePersonalSpaceUrl() {
        return null;
    }
}
