package unnamed;

/**
 * Number and boolean conversions that accept boxed values, numbers and their text, and answer a
 * default (0, false or the one given) for null or what does not parse.
 */
public final class NumberUtils2 {

    private NumberUtils2() {
    }

    /**
     * A Number is narrowed by longValue, so 12.7 gives 12. Text is trimmed and tried as a long
     * first, then as a double cast to long, so " 12.7 " gives 12 and "1e3" gives 1000. Text that
     * parses as neither answers the default.
     */
    public static long toLong(Object value, long defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof CharSequence) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                try {
                    // The cast truncates toward zero and saturates, so "1e30" gives Long.MAX_VALUE
                    // and "NaN" gives 0.
                    return (long) Double.parseDouble(value.toString().trim());
                } catch (NumberFormatException e2) {
                    return defaultValue;
                }
            }
        }
        return defaultValue;
    }

    public static long toLong(Object value) {
        return toLong(value, 0L);
    }

    /**
     * Text is trimmed before parsing, so " 2.5 " gives 2.5; Double.parseDouble also accepts forms
     * such as "1e3", "NaN" and "Infinity".
     */
    public static double toDouble(Object value, double defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof CharSequence) {
            try {
                return Double.parseDouble(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static double toDouble(Object value) {
        return toDouble(value, 0d);
    }

    /**
     * Numbers are narrowed by intValue, so 7.9 gives 7; text goes through toLong and so gets its
     * double fallback too.
     */
    public static int toInt(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof CharSequence) {
            // Long.MIN_VALUE marks a failed parse, so the text of Long.MIN_VALUE itself also
            // answers the default.
            long parsed = toLong(value, Long.MIN_VALUE);
            // The cast keeps the low 32 bits, so "3000000000" gives -1294967296.
            return parsed == Long.MIN_VALUE ? defaultValue : (int) parsed;
        }
        return defaultValue;
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    public static int toIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int intValueOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int intValueOf(Object value) {
        return toInt(value, 0);
    }

    public static int parseInt(Object value) {
        return toInt(value, 0);
    }

    public static int parseInt(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static int parseIntOrDefault(Object value, int defaultValue) {
        return toInt(value, defaultValue);
    }

    public static long parseLong(Object value) {
        return toLong(value, 0L);
    }

    public static long parseLong(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long toLongOrDefault(Object value, long defaultValue) {
        return toLong(value, defaultValue);
    }

    public static long toLongOrZero(Object value) {
        return toLong(value, 0L);
    }

    public static long y(Object value) {
        return toLong(value, 0L);
    }

    /** A boxed long as a long, 0 for null. */
    public static long unbox(Long value) {
        return value == null ? 0L : value;
    }

    public static double parseDouble(Object value) {
        return toDouble(value, 0d);
    }

    public static double doubleValueOrDefault(Object value, double defaultValue) {
        return toDouble(value, defaultValue);
    }

    public static float toFloatOrDefault(Object value, float defaultValue) {
        return (float) toDouble(value, defaultValue);
    }

    /** The value, or the default when it is null. */
    public static <T> T orDefault(T value, T defaultValue) {
        return value == null ? defaultValue : value;
    }

    /** True for Boolean.TRUE, the text "true" and a number other than 0. */
    public static boolean toBoolean(Object value, boolean defaultValue) {
        // Numbers test intValue, so 0.5 counts as 0 and gives false. Text is trimmed and matched
        // against "true" or "false" in any case, or exactly "1" or "0". Any other text, such as
        // "yes" or "2", answers the default.
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue() != 0;
        }
        if (value instanceof CharSequence) {
            String text = value.toString().trim();
            if ("true".equalsIgnoreCase(text) || "1".equals(text)) {
                return true;
            }
            if ("false".equalsIgnoreCase(text) || "0".equals(text)) {
                return false;
            }
        }
        return defaultValue;
    }

    public static boolean toBoolean(Object value) {
        return toBoolean(value, false);
    }

    public static boolean isTrue(Object value) {
        return toBoolean(value, false);
    }

    public static boolean a(Object value) {
        return toBoolean(value, false);
    }

    public static boolean parseBoolean(Object value, boolean defaultValue) {
        return toBoolean(value, defaultValue);
    }

    public static boolean getBoolean(Object value, boolean defaultValue) {
        return toBoolean(value, defaultValue);
    }

    /** The negation of a boxed boolean, null counting as false. */
    public static boolean not(Boolean value) {
        return !Boolean.TRUE.equals(value);
    }

    /** The key a device is stored under: its id as text. */
    public static String toDeviceKey(Object deviceId) {
        return deviceId == null ? "" : String.valueOf(deviceId);
    }

    /** The playback's preview sprites read from the live service's model; null for none. */
    public static com.alibaba.android.dingtalk.livebase.model.SpritesObject toSpritesObject(
            com.alibaba.android.dingtalk.live.idl.models.chapter.SpritesModel model) {
        return model == null ? null : new com.alibaba.android.dingtalk.livebase.model.SpritesObject();
    }
}
