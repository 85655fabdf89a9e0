package unnamed;

/**
 * Checks a condition the code relies on; a false one is a programming error.
 */
public final class ConditionChecker {
    private ConditionChecker() {
    }

    public static void check(boolean condition, String message) {
        if (!condition) {
            throw new IllegalStateException(message);
        }
    }
}
