/*
 * Every method hands its parts and an android.util.Log priority to LogWriter, and the name only
 * chooses the level: debug is DEBUG; info, logInfo and logAction are INFO; warn is WARN; error,
 * logError, logException and logRpcError are ERROR.
 */
package unnamed;

/**
 * The mail part's log: a tag and message parts (a Throwable as its stack trace) written to the system log.
 */
public final class MailLog {

    private MailLog() {
    }

    public static void debug(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logInfo(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logAction(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    /**
     * Same ERROR level as error; a Throwable goes in as one of the parts.
     */
    public static void logException(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logRpcError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
