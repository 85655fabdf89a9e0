/*
 * Sends module, tag and message parts to LogWriter, and only the first part becomes the log tag.
 * info("base", "LogUploader", "upload log") logs "LogUploaderupload log" under "base", because the
 * remaining parts are joined with no separator.
 */
package unnamed;

/**
 * The module logger: calls name a module, a tag and the message.
 */
public final class Logger4 {

    private Logger4() {
    }

    public static void log(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    /**
     * e, error, logError and report all write at ERROR.
     */
    public static void e(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void info(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void error(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logError(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    /**
     * trace writes at DEBUG.
     */
    public static void trace(Object... parts) {
        LogWriter.write(android.util.Log.DEBUG, parts);
    }

    /**
     * logModuleInfo, logWithModule and logInfo are the same as info.
     */
    public static void logModuleInfo(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void logWithModule(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }

    public static void report(Object... parts) {
        LogWriter.write(android.util.Log.ERROR, parts);
    }

    public static void logInfo(Object... parts) {
        LogWriter.write(android.util.Log.INFO, parts);
    }
}
