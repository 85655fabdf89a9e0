package com.alibaba.android.teleconf.mozi;

import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import java.util.List;

/** Hears the people chosen for a call; by default the result goes on to onSelected. */
public abstract class ConfMemberCallback {
    public static class MemberListResult {
        public final List<UserIdentityObject> members;

        public MemberListResult(List<UserIdentityObject> members) {
            this.members = members;
        }

        public List<UserIdentityObject> getSelectedUsers() {
            return members;
        }
    }

    public void onMemberListResult(MemberListResult result) {
        onSelected(result);
    }

    public void onSelected(MemberListResult result) {
    }
}
