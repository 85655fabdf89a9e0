package com.alibaba.android.user.idl.models;

import java.io.Serializable;

/** A request to let the members of a group conversation apply to join an organisation. */
public class ApplyToInviteRequestModel implements Serializable {
    public String cid;
    public long orgId;
    public long deptId;
    public String scene;
}
