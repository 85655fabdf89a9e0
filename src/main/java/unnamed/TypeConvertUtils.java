package unnamed;

/**
 * Reads boxed values that may be null.
 */
public final class TypeConvertUtils {

    private TypeConvertUtils() {
    }

    public static boolean toBoolean(Boolean value, boolean defaultValue) {
        return value == null ? defaultValue : value;
    }
}
