package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;

/** An organisation's settings. */
public class OrganizationSettingsObject implements Serializable {
    /** Every member must set the app's security passcode. */
    public boolean allStaffSecurityPasscode;
    /** The organisation may turn on the school features (the parents' contacts). */
    public boolean canEnableEduIndustry;
    /** The organisation is a recruitment organisation (its work tab shows no app center or manage button). */
    public boolean recruitmentOrg;
}
