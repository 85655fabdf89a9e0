package unnamed;

/**
 * Feature switches. No remote config is delivered to this build, so each switch answers its
 * default: off, except the sign-in page's grouped More panel, which reads the "login" config (on
 * by default).
 */
public final class FeatureSwitch6 {

    private FeatureSwitch6() {
    }

    public static boolean L() {
        return false;
    }

    public static boolean isAccountTipsConditional() {
        return false;
    }

    public static boolean isBiometricsV2() {
        return false;
    }

    public static boolean isCheckStateSwitchOn() {
        return false;
    }

    /** The grouped More panel of the sign-in page (the same switch as isGroupedMorePanelEnabled). */
    public static boolean isEnabled() {
        return isGroupedMorePanelEnabled();
    }

    public static boolean isFactorFilterEnabled() {
        return false;
    }

    public static boolean isGroupedMorePanelEnabled() {
        return com.alibaba.android.dingtalk.config.base.GaeaConfigInterface.getInstance().getBooleanValue("login", "login_grouped_more_panel", true, true);
    }

    public static boolean isJoinConfEnabled() {
        return false;
    }

    public static boolean isLargeScreenEnabled() {
        return false;
    }

    public static boolean isRetryOnErrorEnabled() {
        return false;
    }

    public static boolean isStudentEntryHidden() {
        return false;
    }

    public static boolean isSwitchEnabled(String key) {
        return false;
    }

    public static boolean useStudentPageWithArgs() {
        return false;
    }
}
