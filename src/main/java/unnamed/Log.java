/*
 * Maps level-named calls to system-log priorities through LogWriter. With several parts the first
 * is the tag, so e("Chat", "send failed ", ex) logs under "Chat" with the exception's stack trace
 * appended.
 */
package unnamed;

/**
 * The log that the files of this package write to: the system log.
 */
public final class Log {

    private Log() {
    }

    public static void e(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void w(Object... parts) {
        LogWriter.write(android.util.Log.WARN, parts);
    }

    public static void i(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void d(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    /**
     * record writes at INFO, the same as i.
     */
    public static void record(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    /**
     * Returns the stack trace as text and writes nothing.
     */
    public static String getStackTraceString(Throwable throwable) {
        return android.util.Log.getStackTraceString(throwable);
    }
}
