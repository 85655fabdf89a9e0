package unnamed;

/**
 * The user's chat settings: whether the efficient mode (read chats folded away) is on.
 */
public final class ChatSettings {
    private static final String KEY_EFFICIENT_MODE = "pref_key_im_efficient_mode";

    public static boolean isEfficientMode() {
        return PrefUtils2.getBoolean(KEY_EFFICIENT_MODE, false);
    }
}
