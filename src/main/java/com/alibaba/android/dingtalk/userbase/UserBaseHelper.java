package com.alibaba.android.dingtalk.userbase;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.userbase.ContactInterface;

/** What the pages show of the signed-in user beside the user's name. */
public class UserBaseHelper {

    private static final UserBaseHelper INSTANCE = new UserBaseHelper();

    public static UserBaseHelper getInstance() {
        return INSTANCE;
    }

    /** The watermark's second line: the last four digits of the user's mobile, or "" without one. */
    public String getWatermarkText() {
        UserProfileObject profile = ContactInterface.getInstance().getCurrentUserProfile();
        String mobile = profile == null ? null : profile.mobile;
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        return mobile.length() <= 4 ? mobile : mobile.substring(mobile.length() - 4);
    }
}
