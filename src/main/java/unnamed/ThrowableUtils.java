package unnamed;

/**
 * Short descriptions of throwables.
 */
public final class ThrowableUtils {

    private ThrowableUtils() {
    }

    /** The throwable's class and message, e.g. "IOException: closed". */
    public static String describe(Throwable throwable) {
        if (throwable == null) {
            return "null";
        }
        return throwable.getClass().getSimpleName() + ": " + throwable.getMessage();
    }
}
