package com.alibaba.dingtalk.holmesinterface;

/** The level of a tracked event. */
public enum HolmesLevel {
    HolmesLevelError,
    HolmesLevelInfo
}
