package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** Where a friend request came from: the source type and its text, the conversation or business item, and the page to open. */
public class FriendRequestSourceObject implements Serializable {
    public String bizId;
    public String cid;
    public String jumpUrl;
    public int source;
    public String sourceDesc;
}
