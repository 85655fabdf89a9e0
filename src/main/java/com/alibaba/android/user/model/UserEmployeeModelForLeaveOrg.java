package com.alibaba.android.user.model;

import java.io.Serializable;

/** The record a former organisation keeps of a member who left it. */
public class UserEmployeeModelForLeaveOrg implements Serializable {
    public long orgId;
    public String uidInternal;
    public String userAccount;
    public String name;
    public long lastActiveTime;
}
