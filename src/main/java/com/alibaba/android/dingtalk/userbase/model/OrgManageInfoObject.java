package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** What the organisation management page shows of an organisation for its manager. */
public class OrgManageInfoObject implements Serializable {
    /** Whether members' mobile numbers are hidden from each other. */
    public Boolean hideMobileSwitch;
    /** The text of the certification entry. */
    public String authTitleText;
    /** The title of the industry contacts entry (the parents' contacts of a school). */
    public String industryContactTitle;
    /** Whether the group of all the organisation's members has been made. */
    public Boolean hasCreateAllEmpGroup;
    /** What the current manager may set. */
    public OrgAdminPermissionObject mOrgAdminPermissionObject;

    /** The settings a manager of the organisation may change. */
    public static class OrgAdminPermissionObject implements Serializable {
        /** The security centre. */
        public Boolean mSafetyCenterSetting;
        /** The organisation's group chat settings. */
        public boolean mGroupChatSetting;
    }
}
