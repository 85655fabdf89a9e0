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
    public static boolean w(ConfMember member) {
        return member != null && member.getAgent() != null && member.getAgent().isConfMcuUser();
    }
}
