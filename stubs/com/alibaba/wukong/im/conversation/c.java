/*
 * Stand-in for the IM SDK's conversation cache (its class keeps the SDK's short name): loads
 * conversations from the in-memory store by id.
 */
package com.alibaba.wukong.im.conversation;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;

import java.util.List;

public final class c {
    private static final c INSTANCE = new c();

    private c() {
    }

    public static c z() {
        return INSTANCE;
    }

    /** The conversations of the ids that the store holds, in the order asked. */
    public void getConversationsAndParent(List<String> conversationIds, Callback<List<Conversation>> callback) {
        ConversationImpl.SERVICE.getConversations(callback, conversationIds);
    }
}
