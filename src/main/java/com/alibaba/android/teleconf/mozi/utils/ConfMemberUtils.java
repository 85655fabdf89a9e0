package com.alibaba.android.teleconf.mozi.utils;

import com.alibaba.android.mozisdk.conf.ConfMember;

/**
 * Questions about conference members.
 */
public final class ConfMemberUtils {
    private ConfMemberUtils() {
    }

    /**
     * Whether the member is a conference room system (an MCU) rather than a person.
     */
    public static boolean isConfMcuUser(ConfMember member) {
        return member != null && member.getAgent() != null && member.getAgent().isConfMcuUser();
    }

    /** The running conference's members: their count, uids and the host's uid; empty without one. */
    public static java.util.Map<String, Object> getMemberInfoMap() {
        java.util.Map<String, Object> info = new java.util.LinkedHashMap<>();
        com.alibaba.android.mozisdk.conf.IConfSession session = com.alibaba.android.mozisdk.ConfEngine.getInstance().getCurrentSession();
        if (session == null || session.getConfInfo() == null || session.getConfInfo().getConfInfoModel() == null) {
            return info;
        }
        java.util.List<String> uids = new java.util.ArrayList<>();
        String host = null;
        java.util.List<com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel> users = session.getConfInfo().getConfInfoModel().userList;
        if (users != null) {
            for (com.alibaba.android.mozisdk.mozi.idl.models.MoziConfUserModel user : users) {
                uids.add(user.userId);
                if (unnamed.ConfPermissionUtils.isHost(user.role)) {
                    host = user.userId;
                }
            }
        }
        info.put("count", uids.size());
        info.put("uids", uids);
        info.put("hostUid", host);
        return info;
    }
}
