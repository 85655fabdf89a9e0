package com.alibaba.android.user.idl.models;

import com.alibaba.android.dingtalk.userbase.idl.UserProfileModel;

import java.io.Serializable;
import java.util.List;

/** The people suggested for the organisation. */
public class OrgMemAddRmdDataModel implements Serializable {
    public List<UserProfileModel> rmdList;
}
