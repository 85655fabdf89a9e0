package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A member of an organisation by uid and name. */
public class OrgEmployeeBaseObject implements Serializable {
    public long uid;
    public String name;
}
