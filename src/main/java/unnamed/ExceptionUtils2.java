package unnamed;

import android.util.Log;

/** The text of an exception for the log. */
public final class ExceptionUtils2 {
    private ExceptionUtils2() {
    }

    public static String getStackTraceString(Throwable throwable) {
        return Log.getStackTraceString(throwable);
    }
}
