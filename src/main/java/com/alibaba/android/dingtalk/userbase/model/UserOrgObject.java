package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** An organisation as listed for a user. */
public class UserOrgObject implements Serializable {
    public long orgId;
    public String orgName;
    public String logoMediaId;
}
