package unnamed;

/**
 * Features that depend on the kind of device the app runs on. Special devices (meeting-room
 * screens and the like) hide some entries; this app runs on a phone or tablet, which has all of
 * them and no device feature configuration.
 */
public final class DeviceFeatureUtils {
    private DeviceFeatureUtils() {
    }

    /** Whether the app runs as a special device's app. */
    public static boolean isFeatureEnabled() {
        return false;
    }

    public static String getFeatureConfig() {
        return null;
    }

    public static boolean isSupported() {
        return !isFeatureEnabled();
    }

    public static boolean o() {
        return !isFeatureEnabled();
    }

    public static boolean isVideoDeviceSupported() {
        return isFeatureEnabled();
    }

    public static boolean shouldShieldMvpEntry() {
        return isFeatureEnabled();
    }

    public static boolean isManagerVerifyDisabled() {
        return isFeatureEnabled();
    }

    public static boolean isOrgMailDisabled() {
        return isFeatureEnabled();
    }

    public static boolean isF2fGroupDisabled() {
        return isFeatureEnabled();
    }

    public static boolean shouldHideF2fCreateGroup() {
        return isFeatureEnabled();
    }
}
