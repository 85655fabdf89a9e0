package com.alibaba.android.user.profile.v2;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;

public final class UserInfoItemObjectUtil {
    private UserInfoItemObjectUtil() {
    }

    /** The member's name in the organisation, else the name the organisation shows for the user. */
    public static String getDisplayName(OrgEmployeeObject employee) {
        if (employee == null) {
            return null;
        }
        return !TextUtils.isEmpty(employee.orgUserName) ? employee.orgUserName : employee.orgMasterDisplayName;
    }
}
