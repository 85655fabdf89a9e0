package unnamed;

/**
 * A log of caught errors, written to the system log.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void w(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }
}
