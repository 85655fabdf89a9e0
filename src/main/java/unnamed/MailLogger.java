/*
 * Each method forwards its parts to LogWriter at a fixed android.util.Log priority: info, logInfo,
 * log and logMessage use INFO; error, logError, logException, e, logThrowable and exception use
 * ERROR; warn uses WARN; debug uses DEBUG.
 */
package unnamed;

/**
 * The mail logger: tag and message parts.
 */
public final class MailLogger {

    private MailLogger() {
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logInfo(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    public static void logException(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void debug(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void logMessage(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    /**
     * e, logThrowable and exception differ from error only in name; a Throwable goes in as one of
     * the parts.
     */
    public static void e(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logThrowable(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void exception(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
