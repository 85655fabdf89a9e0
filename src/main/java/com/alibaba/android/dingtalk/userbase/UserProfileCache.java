package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.List;

/** The cache of users' profiles, which the profile manager keeps. */
public class UserProfileCache {
    private static final UserProfileCache INSTANCE = new UserProfileCache();

    public static UserProfileCache getInstance() {
        return INSTANCE;
    }

    /** Keeps the profiles. */
    public void putProfiles(List<UserProfileObject> profiles) {
        if (profiles == null) {
            return;
        }
        for (UserProfileObject profile : profiles) {
            if (profile != null) {
                UserProfileManager.getInstance().cacheProfile(profile, profile.uid);
            }
        }
    }

    /** Keeps the profiles; replace: they take the place of the cached ones (else only new users are added). */
    public void updateProfiles(boolean replace, List<UserProfileObject> profiles) {
        if (profiles == null) {
            return;
        }
        UserProfileManager manager = UserProfileManager.getInstance();
        for (UserProfileObject profile : profiles) {
            if (profile == null) {
                continue;
            }
            if (replace || manager.getUserProfileListLocal(java.util.Collections.singletonList(profile.uid)).isEmpty()) {
                manager.cacheProfile(profile, profile.uid);
            }
        }
    }

    /** Keeps the signed-in user's own profile. */
    public void saveUserProfile(UserProfileExtensionObject profile, long uid) {
        UserProfileManager.getInstance().saveProfileExtension(profile, uid);
    }
}
