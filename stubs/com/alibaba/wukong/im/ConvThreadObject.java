package com.alibaba.wukong.im;

import java.util.ArrayList;
import java.util.List;

/*
 * Stands in for the IM SDK's conversation thread (a topic in a topic group): its id, the group it
 * belongs to, its root message, whether it is open, closed or recalled, the signed-in user's role
 * in it, and its reply count and latest replies.
 */
public class ConvThreadObject {
    public enum Status {
        NORMAL,
        CLOSE,
        RECALL
    }

    public enum Role {
        NONE,
        SUBSCRIBER
    }

    public enum SubscribeType {
        SUBSCRIBE_ENTRANCE,
        VISITOR
    }

    public String convThreadId;
    public String parentCid;
    public Message rootMsg;
    public Status status = Status.NORMAL;
    public Role role = Role.NONE;
    public long msgCount;
    public List<Message> lastMsgList = new ArrayList<>();

    public Message getRootMsg() {
        return rootMsg;
    }

    public long getMsgCount() {
        return msgCount;
    }

    public List<Message> getLastMsgList() {
        return lastMsgList;
    }

    public String getParentCid() {
        return parentCid;
    }

    public String getConvThreadId() {
        return convThreadId;
    }
}
