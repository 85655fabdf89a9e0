package com.alibaba.wukong.im;

/*
 * Stands in for the IM SDK's thread conversation: the thread's own conversation and the group it
 * belongs to.
 */
public class ThreadConversationModel {
    public Conversation threadConversation;
    public Conversation parentConversation;
}
