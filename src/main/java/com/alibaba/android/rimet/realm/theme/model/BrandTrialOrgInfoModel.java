package com.alibaba.android.rimet.realm.theme.model;

/**
 * One organisation's brand trial state: whether the organisation is in the trial and whether the
 * user is among the staff the trial is configured for.
 */
public class BrandTrialOrgInfoModel {
    public long orgId;
    public Boolean inBrandTrail;
    public Boolean staffInBrandTrailConfig;
}
