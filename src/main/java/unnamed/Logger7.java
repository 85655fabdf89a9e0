package unnamed;

import android.util.Log;

/** The calendar's log: joins its parts into one line under the calendar tag. */
public final class Logger7 {
    private static final String TAG = "Calendar";

    private Logger7() {
    }

    public static void log(Object... parts) {
        Log.i(TAG, join(parts));
    }

    public static void info(Object... parts) {
        Log.i(TAG, join(parts));
    }

    /** Logs at info level when {@code important}, else at debug level. */
    public static void debug(boolean important, Object... parts) {
        Log.println(important ? Log.INFO : Log.DEBUG, TAG, join(parts));
    }

    public static void logWithFlag(boolean important, Object... parts) {
        debug(important, parts);
    }

    public static void logIf(boolean important, Object... parts) {
        debug(important, parts);
    }

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
