package unnamed;

/** The sign-in mode: restricted when the app runs in its restricted state. */
public final class LoginModeUtils {
    private LoginModeUtils() {
    }

    public static boolean isRestrictedMode() {
        return AppStateChecker.isRestrictedState();
    }
}
