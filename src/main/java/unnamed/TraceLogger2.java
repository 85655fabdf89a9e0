package unnamed;

/**
 * A logger of tag and message parts.
 */
public final class TraceLogger2 {

    /** The tag of a trace that TraceManager2 started; null for none. */
    final String tag;

    TraceLogger2(String tag) {
        this.tag = tag;
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void trace(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }
}
