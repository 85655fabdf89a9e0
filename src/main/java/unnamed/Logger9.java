package unnamed;

import android.util.Log;

/**
 * Logs the video clipping steps.
 */
public final class Logger9 {
    private Logger9() {
    }

    public static void log(String message) {
        Log.i("VideoClip", message);
    }
}
