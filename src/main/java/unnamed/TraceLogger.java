package unnamed;

/**
 * The trace logger: {@code A} and {@code X} take a format string and its arguments, the other calls
 * take tag and message parts.
 */
public final class TraceLogger {

    private TraceLogger() {
    }

    public static void A(Object... formatAndArgs) {
        android.util.Log.i("Trace", LogWriter.format(formatAndArgs));
    }

    public static void X(Object... formatAndArgs) {
        android.util.Log.e("Trace", LogWriter.format(formatAndArgs));
    }

    public static void g(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void trace(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }
}
