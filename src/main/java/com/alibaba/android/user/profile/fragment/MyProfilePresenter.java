package com.alibaba.android.user.profile.fragment;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

/** What the signed-in user's profile page reads: the user's own profile, as the profile manager keeps it. */
public class MyProfilePresenter {

    /** The user's profile; null while it is not loaded. */
    public UserProfileExtensionObject q() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    /** Whether the user has set no avatar yet. */
    public boolean u() {
        UserProfileExtensionObject profile = q();
        return profile != null && TextUtils.isEmpty(profile.avatarMediaId);
    }

    /** Whether there is no profile to show. */
    public boolean y() {
        return q() == null;
    }
}
