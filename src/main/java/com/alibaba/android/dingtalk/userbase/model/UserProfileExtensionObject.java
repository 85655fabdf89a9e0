package com.alibaba.android.dingtalk.userbase.model;

import java.util.List;

/**
 * The signed-in user's own profile: the profile with the user's organisations, id and choices.
 */
public class UserProfileExtensionObject extends UserProfileObject {
    public String dingTalkId;
    public boolean mAllowChangeDingTalkId;
    public List<OrgEmployeeExtensionObject> orgEmployees;
    /** The order the user put the organisations in, by org id. */
    public List<Long> orgSelectOrder;
}
