package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** The answer to switching apply-to-invite on for a conversation. */
public class ApplyToInviteResponseModel implements Serializable {
    public String cid;
    public long orgId;
}
