/*
 * Writes camera set-up messages to the Android log under the fixed tag "Camera", at debug or info
 * level.
 */
package unnamed;

import android.util.Log;

/**
 * Logs the camera set-up.
 */
public final class CameraLogger {
    private static final String TAG = "Camera";

    private CameraLogger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }
}
