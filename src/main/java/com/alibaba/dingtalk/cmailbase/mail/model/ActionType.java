package com.alibaba.dingtalk.cmailbase.mail.model;

/**
 * What the full compose page writes: a new mail, a reply, a reply to all, a forward.
 */
public enum ActionType {
    NEW,
    REPLY,
    REPLY_ALL,
    FORWARD
}
