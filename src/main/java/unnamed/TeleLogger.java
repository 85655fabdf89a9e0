/*
 * Routes log lines to Android's Log under the caller's tag: log and info both write at info level,
 * and e is the same as error; String.valueOf turns a null message into "null".
 */
package unnamed;

import android.util.Log;

/**
 * Log of the calls and meetings screens.
 */
public final class TeleLogger {
    private TeleLogger() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    /**
     * The exception's full stack trace is logged, not just its message.
     */
    public static void error(String tag, Exception e) {
        Log.e(tag, Log.getStackTraceString(e));
    }

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        error(tag, message);
    }
}
