package com.alibaba.odyssey.rpc.models;

/** Model of the feed service's "RecFeedRecommendUserInfo" message. */
public class RecFeedRecommendUserInfo {
    public String uid;
    public Long userId;
    public String nick;
    public String avatarMediaId;
}
