package unnamed;

/**
 * The app's running states and channels. This build runs as the plain app: no lite, simple or
 * restricted mode, no store channel, and the checks answer false.
 */
public final class AppStateChecker {

    private AppStateChecker() {
    }

    public static boolean a() {
        return false;
    }

    public static boolean check() {
        return false;
    }

    public static boolean isActive() {
        return false;
    }

    public static boolean isConfLoginEnabled() {
        return false;
    }

    public static boolean isEnabled() {
        return false;
    }

    public static boolean isGpChannel() {
        return false;
    }

    public static boolean isLiteMode() {
        return false;
    }

    public static boolean isRestricted() {
        return false;
    }

    public static boolean isRestrictedState() {
        return false;
    }

    public static boolean isSimpleMode() {
        return false;
    }

    public static boolean isThirdPartyLoginEnabled() {
        return false;
    }

    public static boolean needCheckAlarmPermission() {
        return false;
    }
}
