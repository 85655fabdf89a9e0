/*
 * Logs a fixed tag and message at INFO, or at ERROR with a throwable, through LogWriter.
 */
package unnamed;

/** A logger of tagged messages and errors. */
public final class Log2 {
    private Log2() {
    }

    public static void log(String tag, String message) {
        LogWriter.write(android.util.Log.INFO, tag, message);
    }

    public static void error(String tag, String message, Throwable error) {
        // The throwable's stack trace is appended straight after the message, with no separator.
        LogWriter.write(android.util.Log.ERROR, tag, message, error);
    }
}
