package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class TraceLogger2 {

    private TraceLogger2() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void trace(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }
}
