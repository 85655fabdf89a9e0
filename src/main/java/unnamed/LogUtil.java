/*
 * Writes tag and message parts through LogWriter, with log at INFO and the other three names at
 * ERROR.
 */
package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class LogUtil {

    private LogUtil() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    /**
     * error, logError and e all use the same ERROR priority and tag rule.
     */
    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void e(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
