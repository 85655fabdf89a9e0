package unnamed;

/** The conference trace log: steps of a join that the support team reads back. */
public final class ConfTraceLogger {
    private ConfTraceLogger() {
    }

    public static void log(String tag, String message) {
        TeleLogger.log(tag, message);
    }
}
