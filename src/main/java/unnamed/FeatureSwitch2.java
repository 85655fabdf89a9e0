package unnamed;

/**
 * Feature switches. No remote config is delivered to this build, so each switch answers its
 * default: off.
 */
public final class FeatureSwitch2 {

    private FeatureSwitch2() {
    }

    public static boolean isBenefitEmotionEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isFullScreenAnimationEnabled() {
        return false;
    }

    public static boolean isLottieEmotionEnabled() {
        return false;
    }

    public static boolean isServerIdEnabled() {
        return false;
    }

    public static boolean isStopScrollOptEnabled() {
        return false;
    }

    public static boolean useLoadedServerId() {
        return false;
    }
}
