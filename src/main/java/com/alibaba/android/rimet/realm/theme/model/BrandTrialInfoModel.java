package com.alibaba.android.rimet.realm.theme.model;

import java.util.List;

/** The organisations of the user that take part in a brand trial. */
public class BrandTrialInfoModel {
    public List<BrandTrialOrgInfoModel> brandTrialOrgInfoModels;
}
