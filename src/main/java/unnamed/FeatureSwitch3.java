package unnamed;

/**
 * Feature switches. No remote config is delivered to this build, so each switch answers its
 * default: off.
 */
public final class FeatureSwitch3 {

    private FeatureSwitch3() {
    }

    /** The largest location accuracy (in metres) a check accepts; no config sets it. */
    public static int getMaxAccuracy() {
        return 0;
    }

    public static boolean isBatchEnabled() {
        return false;
    }

    public static boolean isClockOfflineInvalid() {
        return false;
    }

    public static boolean isDistanceRetryEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isFeatureEnabled() {
        return false;
    }

    public static boolean isHuaweiEnabled() {
        return false;
    }

    public static boolean isWifiEnabled() {
        return false;
    }

    public static boolean showPopupOnPost() {
        return false;
    }

    public static boolean useDropMenu() {
        return false;
    }
}
