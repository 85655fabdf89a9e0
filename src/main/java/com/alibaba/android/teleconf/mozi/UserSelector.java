package com.alibaba.android.teleconf.mozi;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.ContactInterface;

import unnamed.UserSelectOption;

/**
 * Lets the user choose colleagues through the contacts module's chooser
 * (ContactInterface.chooseUsers). The contacts module of this build has no chooser, so no choice
 * comes back and the callback is not told.
 */
public final class UserSelector {
    private static final UserSelector INSTANCE = new UserSelector();

    public static UserSelector getInstance() {
        return INSTANCE;
    }

    public void selectUsers(Activity activity, UserSelectOption option, ConfMemberCallback callback) {
        ContactInterface.getInstance().chooseUsers(activity, option);
    }
}
