package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** An organisation's details. */
public class OrgInfoObject implements Serializable {
    public long orgId;
    public String orgName;
    /** The organisation's public id. */
    public String corpId;
    public String logoMediaId;
    public String industryCode;
    public String industryDesc;
    public String region;
    /** The level to which the organisation is certified (0: not certified). */
    public int authLevel;
    /** The certification level others are shown. */
    public int showAuthLevel;
    /** Whether the signed-in user may manage the organisation. */
    public boolean managePermission;
    public OrganizationSettingsObject settingsObject;
    /** Further details (null when the network gave none). */
    public OrgDetailObject orgDetail;
}
