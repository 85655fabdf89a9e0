/*
 * Thin static wrappers over java.lang.Math plus a closed int range; none of them keep state, and
 * the range only answers whether a value lies inside it.
 */
package unnamed;

/**
 * Small number helpers.
 */
public final class MathUtils {

    /** A closed range of ints. */
    public static final class IntRange {
        private final int mFirst;
        private final int mLast;

        IntRange(int first, int last) {
            mFirst = first;
            mLast = last;
        }

        public boolean containsInt(int value) {
            // Both ends count: range(1, 3) holds 1 and 3 but not 0 or 4, and a range whose first
            // is above its last holds nothing.
            return value >= mFirst && value <= mLast;
        }
    }

    private MathUtils() {
    }

    public static long coerceAtLeast(long value, long minimum) {
        return Math.max(value, minimum);
    }

    public static int min(int a, int b) {
        return Math.min(a, b);
    }

    public static int roundToInt(double value) {
        return (int) Math.round(value);
    }

    /** The ints from first to last, both included. */
    public static IntRange range(int first, int last) {
        return new IntRange(first, last);
    }
}
