/*
 * Runnable that, once run on an executor, passes its conversation ids to getConversationsAndParent
 * with a ConversationLoadCallback bound to itself, so the outcome updates the preference stored
 * under prefKey.
 */
package unnamed;

import java.util.List;

public class ConversationLoadTask implements Runnable {
    public final List conversationIds;
    public final int attemptCount;
    public final String prefKey;

    public ConversationLoadTask(List conversationIds, String prefKey, int attemptCount) {
        this.conversationIds = conversationIds;
        this.prefKey = prefKey;
        this.attemptCount = attemptCount;
    }

    @Override // java.lang.Runnable
    public void run() {
        com.alibaba.wukong.im.conversation.c.z().getConversationsAndParent(this.conversationIds, new ConversationLoadCallback(this));
    }
}
