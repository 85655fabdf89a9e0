/*
 * Both methods return android.util.Log's text for the throwable, so the two names give the same
 * result.
 */
package unnamed;

/**
 * The stack traces of throwables as text.
 */
public final class StackTraces {

    private StackTraces() {
    }

    public static String getStackTrace(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }

    public static String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }
}
