/*
 * Static log calls that hand their parts unchanged to LogWriter.write, each with a fixed Android
 * log level. info and log share INFO, warn and w share WARN, and exception and error share ERROR.
 */
package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void exception(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    /**
     * This is the only call here at DEBUG level.
     */
    public static void debug(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void w(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }
}
