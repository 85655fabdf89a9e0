package com.alibaba.android.mozisdk.conf.control;

/**
 * What the host can lock in a conference.
 */
public enum ControlType {
    LockNick,
    LockChat,
    LockViewProfile
}
