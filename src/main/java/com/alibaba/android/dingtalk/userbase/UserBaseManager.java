/*
 * Reads the signed-in user's id from the auth service's open id on each call and keeps no copy.
 */
package com.alibaba.android.dingtalk.userbase;

import com.alibaba.wukong.auth.AuthService;

/** The signed-in user's id. */
public class UserBaseManager {
    private static final UserBaseManager INSTANCE = new UserBaseManager();

    public static UserBaseManager getInstance() {
        return INSTANCE;
    }

    public long getCurrentUid() {
        return AuthService.getInstance().getOpenId();
    }
}
