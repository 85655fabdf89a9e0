package unnamed;

/**
 * Log of the conference join and media services: a tag and its message.
 */
public final class Logger13 {
    private Logger13() {
    }

    public static void log(String tag, String message) {
        android.util.Log.i(tag, String.valueOf(message));
    }
}
