package com.alibaba.dingtalk.telebase.models;

/**
 * Where a quick call was started from.
 */
public enum TelQuickStartSource {
    LOCAL_CONTACT,
    CALL_SEARCH,
    MSG_CHAT;

    /**
     * The source's code in tracking: its place in this list.
     */
    public int valueOf() {
        return ordinal();
    }
}
