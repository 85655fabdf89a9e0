package unnamed;

/**
 * The mail compose log: a tag and message parts written to the system log.
 */
public final class MailLogUtils {

    private MailLogUtils() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }
}
