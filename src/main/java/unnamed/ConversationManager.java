/*
 * Gives one shared access point to the feed's conversations, which live in FeedDataCenter's cache.
 * Reads return a list of the cached items, and removal by id is handed straight to FeedDataCenter.
 */
package unnamed;

import com.alibaba.odyssey.datacenter.FeedDataCenter;

import java.util.ArrayList;
import java.util.List;

/** The conversations bound to the feed (see {@link FeedDataCenter}). */
public final class ConversationManager {
    private static final ConversationManager INSTANCE = new ConversationManager();

    public static ConversationManager getInstance() {
        return INSTANCE;
    }

    public List<ConversationItem> getConversations() {
        // Copying into a new ArrayList means adding to or removing from the returned list leaves
        // the cache's values unchanged.
        return new ArrayList<>(FeedDataCenter.INSTANCE.getFeedCache().values());
    }

    public void remove(String conversationId) {
        FeedDataCenter.INSTANCE.removeConversation(conversationId);
    }
}
