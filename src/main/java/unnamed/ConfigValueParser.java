/*
 * Each method passes its value to NumberUtils2 with either a fixed default of zero or false or the
 * caller's default, so names that differ only in wording, such as toLong and parseLong or toInt
 * and parseInt, give the same result.
 */
package unnamed;

/**
 * Parses config and extension values (numbers, booleans, their text) with a default for null or
 * what does not parse.
 */
public final class ConfigValueParser {

    private ConfigValueParser() {
    }

    public static long toLong(Object value) {
        return NumberUtils2.toLong(value, 0L);
    }

    public static long parseLong(Object value) {
        return NumberUtils2.toLong(value, 0L);
    }

    public static long parseLongOrDefault(Object value, long defaultValue) {
        return NumberUtils2.toLong(value, defaultValue);
    }

    public static int toInt(Object value) {
        return NumberUtils2.toInt(value, 0);
    }

    public static int parseInt(Object value) {
        return NumberUtils2.toInt(value, 0);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return NumberUtils2.toInt(value, defaultValue);
    }

    public static int toIntOrDefault(Object value, int defaultValue) {
        return NumberUtils2.toInt(value, defaultValue);
    }

    public static float parseFloat(Object value) {
        // The value is parsed as a double and then narrowed to a float, so its precision drops to
        // a float's.
        return (float) NumberUtils2.toDouble(value, 0d);
    }

    public static boolean parseBoolean(Object value) {
        return NumberUtils2.toBoolean(value, false);
    }

    public static boolean toBoolean(Object value) {
        return NumberUtils2.toBoolean(value, false);
    }
}
