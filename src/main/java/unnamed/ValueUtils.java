package unnamed;

/**
 * Unboxes values that may be null: a null Boolean is false, a null Long is 0.
 */
public final class ValueUtils {
    private ValueUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }

    public static long toLong(Long value) {
        return value == null ? 0L : value;
    }
}
