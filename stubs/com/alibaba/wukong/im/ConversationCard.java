/*
 * Stand-in for the IM SDK's ConversationCard: what verifying a group's code or id shows before
 * joining: the group, whether the user is a member, and its owner.
 */
package com.alibaba.wukong.im;

public class ConversationCard {
    private final Conversation conversation;
    private final boolean member;
    private final long ownerId;

    public ConversationCard(Conversation conversation, boolean member, long ownerId) {
        this.conversation = conversation;
        this.member = member;
        this.ownerId = ownerId;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public boolean isMember() {
        return member;
    }

    public long getOwnerId() {
        return ownerId;
    }
}
