/*
 * Passes debug messages unchanged to Android's Log.d under the caller's tag.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the dynamic-template functions.
 */
public final class DxLog {
    private DxLog() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
