package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/**
 * The remote switches of the sign-in pages (module "login" of the config center); with no config
 * delivered, each answers its default.
 */
public final class LoginFeatureSwitch {
    private LoginFeatureSwitch() {
    }

    private static boolean get(String key, boolean defaultValue) {
        return GaeaConfigInterface.getInstance().getBooleanValue("login", key, defaultValue, true);
    }

    /** The sign-in page of the newer design (LoginViewManagerV2). */
    public static boolean isLoginV2Enabled() {
        return get("login_v2", true);
    }

    /** Signing in with another account starts from an empty form. */
    public static boolean isLoginOtherEnabled() {
        return get("login_other_account", true);
    }

    /** The sign-in page offers the language setting. */
    public static boolean isLanguageEntryEnabled() {
        return get("login_language_entry", true);
    }

    /** The language entry is added only after the page shows. */
    public static boolean isLanguageEntryLazy() {
        return get("login_language_entry_lazy", false);
    }

    /** The cannot-sign-in panel tells accounts outside +86 apart. */
    public static boolean isTerriblePanelOverseaEnabled() {
        return get("login_terrible_panel_oversea", false);
    }

    /** The agreement panel of the newer design. */
    public static boolean isPrivacyDialogV3Enabled() {
        return get("login_privacy_dialog_v3", false);
    }

    /** A biometric mismatch drops the looked-up factors. */
    public static boolean isBiometricCacheResetEnabled() {
        return get("login_biometric_cache_reset", true);
    }

    /** A failed quick sign-in offers it again at once. */
    public static boolean isLocalQuickLoginResetEnabled() {
        return get("login_local_quick_reset", true);
    }

    /** The student page opens with the typed number. */
    public static boolean isStudentPageV2Enabled() {
        return get("login_student_page_v2", true);
    }

    /** A failed quick sign-in offers to look the factors up again. */
    public static boolean isLocalQuickLoginRetryEnabled() {
        return get("login_local_quick_retry", true);
    }

    /** The animated logo of the newer design. */
    public static boolean isNewLogoStyle() {
        return get("login_new_logo_style", false);
    }

    /** The logo of the global edition. */
    public static boolean isGlobalLogoStyle() {
        return get("login_global_logo_style", false);
    }

    /** An animated background behind the logo. */
    public static boolean isLottieBackgroundEnabled() {
        return get("login_lottie_background", false);
    }

    /** A logo set by the remote config. */
    public static boolean isCustomLogoEnabled() {
        return get("login_custom_logo", false);
    }

    /** The number field shows its area code. */
    public static boolean isAreaCodeBindEnabled() {
        return get("login_area_code_bind", true);
    }

    /** The sign-in of the global edition. */
    public static boolean isGlobalLoginMode() {
        return get("login_global_mode", false);
    }

    /** The newer sign-in of the global edition. */
    public static boolean isNewGlobalLoginMode() {
        return get("login_new_global_mode", false);
    }

    /** The entries under the form are the row of buttons. */
    public static boolean isBottomButtonsEnabled() {
        return get("login_bottom_buttons", true);
    }

    /** The area code can be picked. */
    public static boolean isAreaCodeVisible() {
        return get("login_area_code_visible", true);
    }

    /** Accounts outside +86 are shown the agreement links. */
    public static boolean isPrivacyOverseaEnabled() {
        return get("login_privacy_oversea", true);
    }

    /** Joining a meeting without signing in is offered. */
    public static boolean isVideoConfEntryEnabled() {
        return get("login_video_conf_entry", true);
    }

    /** Signing in by scanning a code is offered. */
    public static boolean isScanLoginEnabled() {
        return get("login_scan", true);
    }

    /** Foldable screens offer scanning in land mode. */
    public static boolean isFoldableScanLoginEnabled() {
        return get("login_foldable_scan", false);
    }

    /** The more-factors panel of the newer design. */
    public static boolean isNewMorePanelEnabled() {
        return get("login_new_more_panel", true);
    }

    /** The recent mail account is shown unmasked. */
    public static boolean isShowFullMailEnabled() {
        return get("login_show_full_mail", false);
    }

    /** A sign-in by scanned code passes the sign-in extensions first. */
    public static boolean isRealmAndLoginAuthPluginEnabled() {
        return get("login_realm_auth_plugin", false);
    }
}
