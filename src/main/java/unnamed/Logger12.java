package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class Logger12 {

    private Logger12() {
    }

    public static void b(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }
}
