package unnamed;

/** A throwable's stack trace as text. */
public final class StackTraceUtils {
    private StackTraceUtils() {
    }

    public static String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }
}
