package com.alibaba.dingtalk.holmesinterface;

/** The level of a tracked event. */
public enum HolmesLevel {
    HolmesLevelError,
    HolmesLevelInfo,
    /** Reported at once, not batched. */
    HolmesLevelRealtime
}
