package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** A node of an organisation's tree: a department or a member. */
public class OrgNodeItemObject implements Serializable {
    public enum NodeType {
        DEPT,
        EMPLOYEE
    }

    public NodeType nodeType;
    public OrgDeptObject deptObject;
    /** The virtual department the node is shown under, when it is in one. */
    public OrgDeptObject vDeptObject;
    public OrgEmployeeObject employeeObject;
    public UserProfileObject userProfileObject;
}
