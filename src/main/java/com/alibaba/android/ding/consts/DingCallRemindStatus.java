package com.alibaba.android.ding.consts;

/**
 * Where a call reminder of a ding stands.
 */
public enum DingCallRemindStatus {
    Waiting, Calling, Answered, Missed, Canceled
}
