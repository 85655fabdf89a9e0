package unnamed;

/**
 * The compose log: a tag and message parts written to the system log.
 */
public final class CmailLog {

    private CmailLog() {
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }
}
