package unnamed;

/** Which way the current sign-in goes: as a tablet signed in by scanning, or on its own. */
public final class LoginFlowHelper {
    private static boolean tabletLogin;

    private LoginFlowHelper() {
    }

    public static synchronized void setTabletLogin(boolean value) {
        tabletLogin = value;
    }
}
