/*
 * Forwards tag and message parts to LogWriter at INFO, DEBUG, WARN or ERROR. The track methods
 * only write their parts at INFO and send them nowhere else.
 */
package unnamed;

/**
 * The user-area logger: tag and message parts; the track calls log the event they are given.
 */
public final class Logger11 {

    private Logger11() {
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    /**
     * v writes at DEBUG, not VERBOSE, as do n, d0 and debug.
     */
    public static void v(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void warn(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    /**
     * trackEvent, trackClick and trackStatistics write the same tagged INFO line.
     */
    public static void trackEvent(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void debug(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void trackClick(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void trackStatistics(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void n(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    public static void d0(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    /**
     * logWithTag is the same as info, and the first of several parts is the tag.
     */
    public static void logWithTag(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }
}
