package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;
import java.util.List;

/**
 * A user's membership of an organisation.
 */
public class OrgEmployeeObject implements Serializable {
    public long uid;
    public long orgId;
    public String orgName;
    public String orgUserName;
    public String orgUserMobile;
    public String orgStaffId;
    public String orgEmail;
    public String orgAuthEmail;
    public String orgMasterDisplayName;
    /** The uid of the employee's direct supervisor in this organisation (0 when none). */
    public long masterUid;
    /** The member's name, title and avatar in the organisation, and the company shown with them. */
    public String orgNickName;
    public String orgTitle;
    public String orgAvatarMediaId;
    public String companyName;
    /** The departments the member is in. */
    public List<OrgDeptObject> deptList;
}
