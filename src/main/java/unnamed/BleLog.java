/*
 * Writes messages to the system log at info level, under the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logs Bluetooth events.
 */
public final class BleLog {
    private BleLog() {
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
