package com.alibaba.android.rimet.realm.theme.model;

/**
 * The brand configuration the realm service answers: the brand model and the brand trial lists.
 */
public class EntRealmBrandModelResult {
    public Object model;
    public BrandTrialInfoModel brandTrialInfoModel;
}
