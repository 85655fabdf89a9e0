package unnamed;

/**
 * Feature switches. No remote config is delivered to this build, so each switch answers its
 * default: off, except the first-run guide's, the new sign-in page's and the third-party sign-in
 * switches (on); the LINE, TikTok and Facebook entries read the "login" config, the dual-screen
 * host's foldable banner and AI assistant entry the "home" config.
 */
public final class FeatureSwitch {

    private FeatureSwitch() {
    }

    public static boolean A() {
        return false;
    }

    public static boolean A0() {
        return false;
    }

    public static boolean a() {
        return false;
    }

    /** The AI assistant's entry on the dual-screen host ("home" config, on unless it says off). */
    public static boolean isAiAssistantEntryEnabled() {
        return com.alibaba.doraemon.DoraemonSwitch.isFeatureOpen("home", "ai_assistant_entry_android", true);
    }

    /** The AI assistant that the entry above opens: that switch answers for both. */
    public static boolean isAiCopilotEnabled() {
        return isAiAssistantEntryEnabled();
    }

    public static boolean isCurrentUserPreloadEnabled() {
        return false;
    }

    public static boolean isDefaultOpenIdEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isEnabled(String key) {
        return false;
    }

    public static boolean isEntryEnabled() {
        return false;
    }

    public static boolean isFacebookLoginEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBooleanValue("login", "login_facebook", true, true);
    }

    public static boolean isFernEnabled() {
        return true;
    }

    public static boolean isFirstThirdAppLoginEnabled() {
        return true;
    }

    /** The dual-screen host's foldable banner ("home" config; by default on a foldable device only). */
    public static boolean isFoldableEnabled() {
        return com.alibaba.doraemon.DoraemonSwitch.isFeatureOpen("home", "foldable_banner_android",
                com.alibaba.android.dingtalkbase.foldable.FoldableUtils.isFoldableDevice());
    }

    public static boolean isFourthThirdAppLoginEnabled() {
        return true;
    }

    public static boolean isFunctionEnabled(Object session, Object function) {
        return false;
    }

    public static boolean isGoogleLoginEnabled() {
        return false;
    }

    public static boolean isHomeAddHidden() {
        return false;
    }

    public static boolean isHomeSkinEnabled() {
        return false;
    }

    public static boolean isInnerOpenEnabled() {
        return false;
    }

    public static boolean isLineLoginEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBooleanValue("login", "login_line", true, true);
    }

    public static boolean isMoreHideListenerEnabled() {
        return false;
    }

    public static boolean isNetworkInitTaskEnabled() {
        return false;
    }

    public static boolean isNewLoginEnabled() {
        return true;
    }

    public static boolean isOpenHealthEnabled() {
        return false;
    }

    public static boolean isRealmDockEnabled() {
        return false;
    }

    public static boolean isRealmHeaderEnabled() {
        return false;
    }

    public static boolean isRealmTopTabEnabled() {
        return false;
    }

    public static boolean isRealmTrailEnabled() {
        return false;
    }

    public static boolean isSecAopInitEnabled() {
        return false;
    }

    public static boolean isSecondThirdAppLoginEnabled() {
        return true;
    }

    public static boolean isSwitchOn() {
        return false;
    }

    public static boolean isTabDataCleanupEnabled() {
        return false;
    }

    public static boolean isThemeZ1BackgroundEnabled() {
        return false;
    }

    public static boolean isThirdThirdAppLoginEnabled() {
        return true;
    }

    public static boolean isTikTokLoginEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBooleanValue("login", "login_tiktok", true, true);
    }

    public static boolean isTransparentHeaderEnabled() {
        return false;
    }

    public static boolean isV8Enabled() {
        return false;
    }

    public static boolean isZ1StyleEnabled() {
        return false;
    }
}
