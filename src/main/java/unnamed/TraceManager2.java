package unnamed;

/**
 * Trace lines of the IM module's background jobs, under a tag, in the log.
 */
public final class TraceManager2 {

    private TraceManager2() {
    }

    /** Starts a trace of one job; its lines go to the log under the job's tag. */
    public static TraceLogger2 startTrace(String tag) {
        TraceLogger2.log(tag, "start");
        return new TraceLogger2(tag);
    }

    /** Ends a trace that {@link #startTrace} started; null when it never started. */
    public static void endTrace(TraceLogger2 logger) {
        if (logger != null) {
            TraceLogger2.log(logger.tag, "end");
        }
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
