/*
 * Static log calls that hand their parts to LogWriter.write with a level: logApiError,
 * logException and logError at ERROR, and log at INFO.
 */
package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class AppLog {

    /**
     * Private constructor: only the static calls are used.
     */
    private AppLog() {
    }

    public static void logApiError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logException(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
