/*
 * Writes tag and message parts through LogWriter at INFO, ERROR or DEBUG.
 */
package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class Logger2 {

    private Logger2() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    /**
     * A lone part, such as debug("ready"), goes out under the default tag "App".
     */
    public static void debug(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }
}
