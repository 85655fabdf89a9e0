package unnamed;

/** The guard of a sign-in in progress; cleared when the user backs out of it. */
public final class LoginGuardHelper {
    private static Object guard;

    private LoginGuardHelper() {
    }

    public static synchronized void setGuard(Object value) {
        guard = value;
    }
}
