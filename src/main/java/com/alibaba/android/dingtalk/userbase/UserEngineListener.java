package com.alibaba.android.dingtalk.userbase;

import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

/**
 * Told when the signed-in user's own profile was saved.
 */
public interface UserEngineListener {
    void onProfileExtensionObjectSaved(UserProfileExtensionObject object);
}
