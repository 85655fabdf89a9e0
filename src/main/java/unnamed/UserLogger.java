package unnamed;

/**
 * Log lines of the contact and organisation features.
 */
public final class UserLogger {

    private UserLogger() {
    }

    public static void v(String tag, String message) {
        Logger.debug(tag, message);
    }
}
