/*
 * Sends every call to LogWriter and differs only in priority. The first of several parts becomes
 * the tag, and the remaining parts are joined as they are. logConcat("Net", "code=", 404) logs
 * "code=404" under "Net". A single part such as logParts("hello") uses the default tag "App", and
 * a call with no parts writes nothing.
 */
package unnamed;

/**
 * The general logger: each call writes its tag and message parts to the system log.
 */
public final class Logger {

    private Logger() {
    }

    /**
     * e, g, logE, report, logException and errorWithThrowable all write at ERROR.
     */
    public static void e(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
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

    public static void debug(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    /**
     * trace writes at DEBUG, the same as debug.
     */
    public static void trace(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void g(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logE(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    /**
     * logJoined, infoConcat and logConcat concatenate the parts with no separator.
     */
    public static void logJoined(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void infoConcat(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void report(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logConcat(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logValue(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void i(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    /**
     * If a call has several parts and the first is null, the line uses the tag "App", and that
     * null is left out of the message.
     */
    public static void printParts(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logParts(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logException(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void w(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    /**
     * The parts are not read as a format string, so infoArgs("Net", "%d", 5) logs "%d5".
     */
    public static void infoArgs(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void errorWithThrowable(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
