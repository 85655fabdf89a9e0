package unnamed;

/**
 * The chat page's log: each call writes its parts to the system log under the chat tag.
 */
public final class ChatLogger {
    private static final String TAG = "ChatLogger";

    private ChatLogger() {
    }

    public static void log(Object... parts) {
        Object[] all = new Object[parts.length + 1];
        all[0] = TAG;
        System.arraycopy(parts, 0, all, 1, parts.length);
        Logger.log(all);
    }
}
