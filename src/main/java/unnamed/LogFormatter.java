package unnamed;

import java.util.List;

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

    /** The conversation ids of a list of conversation items, in order. */
    public static String format(List<ConversationItem> items) {
        if (items == null) {
            return "null";
        }
        StringBuilder line = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            ConversationItem item = items.get(i);
            line.append(i == 0 ? "" : ", ").append(item == null ? null : item.getCid());
        }
        return line.append(']').toString();
    }
}
