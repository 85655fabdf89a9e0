package com.alibaba.android.user.profile.fragment;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

/** What the signed-in user's profile page reads: the user's own profile, as the profile manager keeps it. */
public class MyProfilePresenter {

    /** The user's profile; null while it is not loaded. */
    public UserProfileExtensionObject getProfile() {
        return UserProfileManager.getInstance().getCurrentProfile();
    }

    /** Whether the user has set no avatar yet. */
    public boolean hasNoAvatar() {
        UserProfileExtensionObject profile = getProfile();
        return profile != null && TextUtils.isEmpty(profile.avatarMediaId);
    }

    /** Whether there is no profile to show. */
    public boolean hasNoProfile() {
        return getProfile() == null;
    }
}
