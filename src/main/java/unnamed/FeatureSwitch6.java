package unnamed;

/**
 * Feature switches. No remote config is delivered to this build, so each switch answers its
 * default: off.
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

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isFactorFilterEnabled() {
        return false;
    }

    public static boolean isGroupedMorePanelEnabled() {
        return false;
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
