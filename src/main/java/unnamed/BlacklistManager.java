package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The conversations the user blocked, by id; none at the start.
 */
public final class BlacklistManager {
    private static final BlacklistManager INSTANCE = new BlacklistManager();
    private final Set<String> blocked = ConcurrentHashMap.newKeySet();

    public static BlacklistManager a() {
        return INSTANCE;
    }

    /** Whether the conversation is blocked. */
    public boolean c(String conversationId) {
        return conversationId != null && blocked.contains(conversationId);
    }
}
