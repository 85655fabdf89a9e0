package unnamed;

/**
 * The wall-clock time of events, in milliseconds.
 */
public final class TimeProvider {
    private TimeProvider() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }
}
