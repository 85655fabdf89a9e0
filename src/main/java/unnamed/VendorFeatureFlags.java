package unnamed;

/**
 * The UI kit's device-vendor switches. No remote config is delivered to this build, so each
 * switch answers its default: off.
 */
public final class VendorFeatureFlags {

    private VendorFeatureFlags() {
    }

    public static boolean isUiOptEnabled() {
        return false;
    }

    public static boolean isUiFixEnabled() {
        return false;
    }

    public static boolean isUiStyleEnabled() {
        return false;
    }

    public static boolean isUiCompatEnabled() {
        return false;
    }

    public static boolean isTarget30OptEnabled() {
        return false;
    }
}
