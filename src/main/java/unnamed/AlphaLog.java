/*
 * Writes pairing messages to the Android log at info level.
 */
package unnamed;

import android.util.Log;

/**
 * Logs device pairing.
 */
public final class AlphaLog {
    private AlphaLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
