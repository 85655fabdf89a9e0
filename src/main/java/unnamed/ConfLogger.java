package unnamed;

/**
 * Log of the conference join and media services: a tag and its message.
 */
public final class ConfLogger {
    private ConfLogger() {
    }

    public static void log(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }
}
