package unnamed;

/**
 * The app's running states and channels. This build runs as the plain app: no lite, simple or
 * restricted mode, no store channel, and the checks answer false; whether third-party sign-in is
 * offered is FeatureSwitch's answer.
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

    /** Whether third-party sign-in is offered (the same check as isThirdPartyLoginEnabled). */
    public static boolean isActive() {
        return isThirdPartyLoginEnabled();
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

    /** The sign-in page offers third-party sign-in: the new page, outside CN, with any of its entries on. */
    public static boolean isThirdPartyLoginEnabled() {
        return FeatureSwitch.isNewLoginEnabled() && RegionChecker.isGlobal()
                && (FeatureSwitch.isFirstThirdAppLoginEnabled() || FeatureSwitch.isSecondThirdAppLoginEnabled()
                || FeatureSwitch.isThirdThirdAppLoginEnabled() || FeatureSwitch.isFourthThirdAppLoginEnabled());
    }

    public static boolean needCheckAlarmPermission() {
        return false;
    }
}
