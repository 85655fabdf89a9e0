package unnamed;

/**
 * The mail calendar's log: a tag and message parts written to the system log.
 */
public final class CalendarLogger {

    private CalendarLogger() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void exception(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
