package unnamed;

public final class NullSafeUtils {
    private NullSafeUtils() {
    }

    /** True only for a non-null TRUE. */
    public static boolean isTrue(Boolean value) {
        return value != null && value;
    }
}
