package unnamed;

/**
 * Trace lines of the IM module's background jobs, under a tag, in the log.
 */
public final class TraceManager2 {

    private TraceManager2() {
    }

    public static void log(String tag, String message) {
        Logger.info(tag, message);
    }

    public static void logParts(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Logger.info(tag, sb.toString());
    }

    /** An error line of a background job; the tag is optional. */
    public static void logError(String tag, String message) {
        Logger.error(tag == null ? "im" : tag, message);
    }
}
