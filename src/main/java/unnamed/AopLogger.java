package unnamed;

import android.util.Log;

/** The log of the security AOP hooks. */
public final class AopLogger {
    private AopLogger() {
    }

    /** Whether the hooks' logs are switched off (they are not). */
    public static boolean isLogDisabled() {
        return false;
    }

    /** Whether the hooks log their results in detail (only in a debug build). */
    public static boolean isDebugEnabled() {
        return Log.isLoggable("SecAop", Log.DEBUG);
    }

    public static void log(String tag, String message) {
        Log.i(tag, message);
    }
}
