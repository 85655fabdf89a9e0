package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A department of an organisation. */
public class OrgDeptObject implements Serializable {
    public long orgId;
    public long deptId;
    public String deptName;
    public long parentId;
    public int memberCount;
    /** The kind of node the department is in a union of organisations (see UnionNodeType). */
    public int unionNodeType;
}
