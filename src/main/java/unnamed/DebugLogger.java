/*
 * Each method hands its parts to LogWriter at a fixed priority: i and log write at INFO, while e
 * and report write at ERROR, so each pair behaves the same.
 */
package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class DebugLogger {

    private DebugLogger() {
    }

    public static void i(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void e(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void report(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
