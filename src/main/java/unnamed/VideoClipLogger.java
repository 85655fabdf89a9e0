package unnamed;

import android.util.Log;

/**
 * Logs the video clipping steps.
 */
public final class VideoClipLogger {
    private VideoClipLogger() {
    }

    public static void log(String message) {
        Log.i("VideoClip", message);
    }
}
