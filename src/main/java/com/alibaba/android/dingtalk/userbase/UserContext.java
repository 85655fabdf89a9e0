package com.alibaba.android.dingtalk.userbase;

import unnamed.AppContextHolder2;

/**
 * The signed-in user, as the user module sees it.
 */
public final class UserContext {
    private static final UserContext INSTANCE = new UserContext();

    private UserContext() {
    }

    public static UserContext getInstance() {
        return INSTANCE;
    }

    /** The signed-in user's id, 0 when no one is signed in. */
    public long getUid() {
        return AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }
}
