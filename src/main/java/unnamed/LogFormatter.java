package unnamed;

/**
 * Puts a failed step, its error code and message (and what else the caller adds) on one log line.
 */
public final class LogFormatter {

    private LogFormatter() {
    }

    public static String format(String action, String errCode, String errMsg, Object extra) {
        StringBuilder line = new StringBuilder(String.valueOf(action))
                .append(" code=").append(errCode)
                .append(" msg=").append(errMsg);
        if (extra != null) {
            line.append(' ').append(extra);
        }
        return line.toString();
    }
}
