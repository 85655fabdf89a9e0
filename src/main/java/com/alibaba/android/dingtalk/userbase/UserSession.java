/*
 * One shared session object; each getCurrentUid call reads the uid afresh from AppContextHolder2's
 * user context, so nothing is cached here.
 */
package com.alibaba.android.dingtalk.userbase;

import unnamed.AppContextHolder2;

/** The signed-in user's session. */
public class UserSession {
    private static final UserSession INSTANCE = new UserSession();

    public static UserSession getInstance() {
        return INSTANCE;
    }

    public long getCurrentUid() {
        return AppContextHolder2.getInstance().getUserContext().getCurrentUid();
    }
}
