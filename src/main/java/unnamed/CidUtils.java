package unnamed;

import android.text.TextUtils;

/**
 * Tells conversation ids apart: a conversation id names the chat a message belongs to, and is
 * never empty.
 */
public final class CidUtils {
    private CidUtils() {
    }

    public static boolean isConversationCid(String cid) {
        return !TextUtils.isEmpty(cid);
    }
}
