package unnamed;

/**
 * Preference helpers over the app's preference store; the calls that take a name and a key keep
 * the value under both.
 */
public final class PrefUtils {

    private PrefUtils() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return PrefUtils2.getBoolean(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        PrefUtils2.putBoolean(key, value);
    }

    public static int getInt(String key, int defaultValue) {
        return PrefUtils2.getInt(key, defaultValue);
    }

    public static void setInt(String key, int value) {
        PrefUtils2.putInt(key, value);
    }

    public static long getLong(String name, String key, long defaultValue) {
        return PrefUtils2.getLong(name + "_" + key, defaultValue);
    }

    public static void setLong(String name, String key, long value) {
        PrefUtils2.putLong(name + "_" + key, value);
    }
}
