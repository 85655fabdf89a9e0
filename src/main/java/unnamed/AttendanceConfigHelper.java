package unnamed;

/**
 * Attendance settings: the remote switches answer the caller's default (no config is delivered to
 * this build); the stored values live in the app's preference store.
 */
public final class AttendanceConfigHelper {

    private AttendanceConfigHelper() {
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return defaultValue;
    }

    public static int getInt(String key, int defaultValue) {
        return PrefUtils2.getInt(key, defaultValue);
    }

    public static void putInt(String key, int value) {
        PrefUtils2.putInt(key, value);
    }

    public static String getString(String key) {
        return PrefUtils2.getString(key);
    }

    public static void putString(String key, String value) {
        PrefUtils2.putString(key, value);
    }
}
