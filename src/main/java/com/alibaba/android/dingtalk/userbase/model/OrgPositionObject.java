package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** One position a member holds in an organisation: the department, whether it is the main one, the staff id, title and work station. */
public class OrgPositionObject implements Serializable {
    public long deptId;
    public boolean isMain;
    public long orgId;
    public String staffId;
    public String title;
    public String workStation;
}
