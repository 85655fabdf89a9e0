package com.alibaba.android.user.model;

import java.io.Serializable;

/** An organisation's invitation to share: its text, its link and, for a red-packet invitation, that variant. */
public class OrgInviteObject implements Serializable {
    public long orgId;
    public String title;
    public String msg;
    /** The invitation's link. */
    public String url;
    public String redPacketTitle;
    public String redPacketContent;
    public String redPacketInviteUrl;
    public String antWxRedPacketInviteUrl;
}
