package unnamed;

/**
 * Orders values of which one or both may be null.
 */
public final class CompareUtils {

    private CompareUtils() {
    }

    /** Two nulls are equal; a null comes after a value. */
    public static int compareNulls(Object a, Object b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return 1;
        }
        return b == null ? -1 : 0;
    }
}
