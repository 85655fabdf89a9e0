package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** Whether a conversation's members may be invited to apply, and why not. */
public class ApplyToInviteStatusResponseModel implements Serializable {
    public Boolean canApplyToInvite;
    public String reason;
}
