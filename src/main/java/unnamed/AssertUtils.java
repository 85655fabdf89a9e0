package unnamed;

/** Reports a state that should not happen to the log; the caller carries on. */
public final class AssertUtils {
    private AssertUtils() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            TeleLogger.error("AssertUtils", "assert failed: " + message);
        }
    }
}
