/*
 * Stand-in for the mini-app container engine's log: writes to the system log.
 */
package dingtalk.alipay.mobile.nebula.util;

import android.util.Log;

public final class H5Log {
    private H5Log() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
