package unnamed;

/**
 * Writes what the program's loggers are given to the system log: the first of several parts is the
 * tag, the rest are joined into the message (a Throwable as its stack trace).
 */
final class LogWriter {
    private static final String DEFAULT_TAG = "App";

    private LogWriter() {
    }

    static void write(int priority, Object... parts) {
        if (parts == null || parts.length == 0) {
            return;
        }
        String tag = parts.length > 1 && parts[0] != null ? String.valueOf(parts[0]) : DEFAULT_TAG;
        android.util.Log.println(priority, tag, join(parts, parts.length > 1 ? 1 : 0));
    }

    static String join(Object[] parts, int from) {
        StringBuilder message = new StringBuilder();
        for (int i = from; i < parts.length; i++) {
            Object part = parts[i];
            message.append(part instanceof Throwable ? android.util.Log.getStackTraceString((Throwable) part) : String.valueOf(part));
        }
        return message.toString();
    }

    /** A format string and its arguments, as String.format joins them. */
    static String format(Object[] parts) {
        if (parts.length == 0 || !(parts[0] instanceof String)) {
            return join(parts, 0);
        }
        Object[] args = new Object[parts.length - 1];
        System.arraycopy(parts, 1, args, 0, args.length);
        try {
            return String.format((String) parts[0], args);
        } catch (java.util.IllegalFormatException e) {
            return join(parts, 0);
        }
    }
}
