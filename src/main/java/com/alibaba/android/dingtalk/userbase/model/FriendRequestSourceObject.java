package com.alibaba.android.dingtalk.userbase.model;

/**
 * Where a friend request came from: the business and conversation it was sent from, the link to
 * that place, the kind of source and its description.
 */
public class FriendRequestSourceObject {
    public String bizId;
    public String cid;
    public String jumpUrl;
    public int source;
    public String sourceDesc;
}
