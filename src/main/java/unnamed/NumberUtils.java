package unnamed;

/**
 * Number conversions that answer a default for null or what does not parse.
 */
public final class NumberUtils {

    private NumberUtils() {
    }

    public static long toLong(Object value) {
        return NumberUtils2.toLong(value, 0L);
    }

    public static long toLongOrDefault(Object value, long defaultValue) {
        return NumberUtils2.toLong(value, defaultValue);
    }

    public static long getLongOrDefault(Object value, long defaultValue) {
        return NumberUtils2.toLong(value, defaultValue);
    }

    public static long parseLong(Object value) {
        return NumberUtils2.toLong(value, 0L);
    }

    public static int toInt(Object value) {
        return NumberUtils2.toInt(value, 0);
    }

    public static int parseInt(Object value) {
        return NumberUtils2.toInt(value, 0);
    }

    public static int parseInt(Object value, int defaultValue) {
        return NumberUtils2.toInt(value, defaultValue);
    }

    public static boolean isTrue(Object value) {
        return NumberUtils2.toBoolean(value, false);
    }

    /** The value as text, or the default when it is null. */
    public static String asString(Object value, String defaultValue) {
        return value == null ? defaultValue : String.valueOf(value);
    }
}
