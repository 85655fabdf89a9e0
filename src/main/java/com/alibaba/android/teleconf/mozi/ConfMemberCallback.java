package com.alibaba.android.teleconf.mozi;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import java.util.List;

/** Hears the people chosen for a call. */
public interface ConfMemberCallback {
    class MemberListResult {
        public final List<UserIdentityObject> members;

        public MemberListResult(List<UserIdentityObject> members) {
            this.members = members;
        }
    }

    void onMemberListResult(MemberListResult result);
}
