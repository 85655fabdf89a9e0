package com.alibaba.android.user.contact.homepage;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;

/** An organisation as the user belongs to it: its name, id, certification and the user's role there. */
public class OrganizationGroup {
    /** The user manages the organisation. */
    public static final int ROLE_MANAGER = 1;
    /** The user is a member. */
    public static final int ROLE_MEMBER = 0;

    private final OrgEmployeeExtensionObject orgObject;

    public OrganizationGroup(OrgEmployeeExtensionObject orgObject) {
        this.orgObject = orgObject;
    }

    public OrgEmployeeExtensionObject getOrgObject() {
        return orgObject;
    }

    public String getName() {
        return orgObject == null ? null : orgObject.orgName;
    }

    public long getOrgId() {
        return orgObject == null ? 0 : orgObject.orgId;
    }

    /** The department shown first: the organisation itself (0). */
    public long getDepartmentId() {
        return 0;
    }

    /** The organisation's logo (a media id), or null. */
    public String getOrgLogo() {
        return orgObject == null || orgObject.orgDetail == null ? null : orgObject.orgDetail.logoMediaId;
    }

    public int getAuthLevel() {
        return orgObject == null || orgObject.orgDetail == null ? 0 : orgObject.orgDetail.authLevel;
    }

    /** Whether the user may manage the organisation. */
    public boolean canManage() {
        return getUserRole() == ROLE_MANAGER;
    }

    public int getUserRole() {
        return orgObject != null && orgObject.orgDetail != null && orgObject.orgDetail.managePermission ? ROLE_MANAGER : ROLE_MEMBER;
    }
}
