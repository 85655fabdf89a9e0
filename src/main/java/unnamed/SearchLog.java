/*
 * Formats a message with String.format and logs it under a tag through Logger. A bad pattern falls
 * back to the raw text rather than throwing.
 */
package unnamed;

/**
 * The search module's log: format strings with their arguments.
 */
public final class SearchLog {
    private static final String TAG = "search";

    private SearchLog() {
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is logged as is, so a lone % in it is not read as a format
        // specifier.
        if (args == null || args.length == 0) {
            return format;
        }
        try {
            return String.format(format, args);
        } catch (java.util.IllegalFormatException e) {
            return format;
        }
    }

    public static void info(String format, Object... args) {
        Logger.info(TAG, format(format, args));
    }

    public static void error(String format, Object... args) {
        Logger.error(TAG, format(format, args));
    }

    /**
     * This overload logs under the caller's tag instead of "search".
     */
    public static void error(String tag, Throwable error, String format, Object... args) {
        Logger.error(tag, format(format, args), error);
    }
}
