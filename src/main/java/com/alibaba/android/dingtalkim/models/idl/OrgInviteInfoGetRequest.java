package com.alibaba.android.dingtalkim.models.idl;

/**
 * Asks for the invitation to the organization of a topic group the user was invited to.
 */
public class OrgInviteInfoGetRequest {
    public String cid;
    public long inviter;
    public String threadId;
}
