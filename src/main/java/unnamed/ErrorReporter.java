package unnamed;

/**
 * Reports errors: each report is written to the system log as an error.
 */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void reportError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
