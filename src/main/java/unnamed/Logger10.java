package unnamed;

/**
 * The quick-reply log: a tag and message parts written to the system log.
 */
public final class Logger10 {

    private Logger10() {
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void exception(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
