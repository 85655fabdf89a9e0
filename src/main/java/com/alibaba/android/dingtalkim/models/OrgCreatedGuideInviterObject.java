package com.alibaba.android.dingtalkim.models;

/**
 * Someone recommended for inviting into a newly created organisation: their id, nick and avatar.
 */
public class OrgCreatedGuideInviterObject {
    public long uid;
    public String nick;
    public String avatarMediaId;
}
