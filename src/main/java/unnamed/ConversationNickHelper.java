package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The nicknames people carry in a conversation. The IM SDK stand-in keeps no group nicknames, so
 * there is no map to give (null).
 */
public final class ConversationNickHelper {
    private ConversationNickHelper() {
    }

    public static Map<String, String> getNickMap(String conversationId, List<String> uids) {
        return null;
    }
}
