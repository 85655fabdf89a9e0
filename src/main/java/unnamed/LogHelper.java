package unnamed;

/**
 * A log of tag and message parts, written to the system log.
 */
public final class LogHelper {

    private LogHelper() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }
}
