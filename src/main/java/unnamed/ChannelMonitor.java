package unnamed;

import android.util.Log;

/**
 * Reports the Flutter channels' failures: the step that failed ("channel", "dispatch",
 * "dartCallNative") and its code. Nothing is uploaded here; the report goes to the log.
 */
public final class ChannelMonitor {
    private ChannelMonitor() {
    }

    public static void reportError(String step, String code) {
        Log.w("FlutterChannelMonitor", "step=" + step + ", code=" + code);
    }
}
