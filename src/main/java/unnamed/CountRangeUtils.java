package unnamed;

/**
 * Puts a count into a coarse range for reports ("0", "1-10", "11-100", ...).
 */
public final class CountRangeUtils {

    private CountRangeUtils() {
    }

    public static String toRange(long count) {
        if (count <= 0) {
            return "0";
        }
        long upper = 10;
        long lower = 1;
        while (count > upper) {
            lower = upper + 1;
            upper *= 10;
        }
        return lower + "-" + upper;
    }
}
