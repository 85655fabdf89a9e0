/*
 * Stand-in for the IM SDK's message fetch parameters (outside code): which conversation, from which
 * message, how many, in which direction, and how the fetch is to be done.
 */
package com.alibaba.wukong.im;

public class FetchMessageParam {
    public Conversation conversation;
    public int count;
    public Message cursorMessage;
    /** Towards newer messages. */
    public boolean isForward;
    public boolean updateCache;
    public boolean withRpc;
    public boolean directCallback;
    public boolean complementOnlyWithGap;
}
