/*
 * Forwards tag and message parts to LogWriter at INFO, DEBUG, WARN or ERROR, depending on the
 * method. Several names share each level.
 */
package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    /**
     * logMessage and logInfo are the same as log.
     */
    public static void logMessage(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void d(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logInfo(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    /**
     * b writes at DEBUG, the same as d.
     */
    public static void b(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void logWarn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    /**
     * A Throwable among the parts is written as its full stack trace, as in logException("Sync",
     * "failed: ", ex).
     */
    public static void logException(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logThrowable(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
