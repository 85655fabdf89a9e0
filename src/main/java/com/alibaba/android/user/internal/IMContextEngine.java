package com.alibaba.android.user.internal;

import com.alibaba.android.dingtalk.userbase.UserProfileCache;

/** What the chat part shares with the contacts part: the users' profile cache. */
public class IMContextEngine {
    private static final IMContextEngine INSTANCE = new IMContextEngine();

    public static IMContextEngine getInstance() {
        return INSTANCE;
    }

    public UserProfileCache getUserProfileCache() {
        return UserProfileCache.getInstance();
    }
}
