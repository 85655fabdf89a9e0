package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

/**
 * What an efficiency-island task is about. The order is part of the contract: tracking switches
 * on {@link #ordinal()}.
 */
public enum EfficiencyIslandCategory {
    NETWORK,
    ONE,
    CHECK_IN,
    CALENDAR,
    MEETING,
    TODO,
    LIVE,
    OTHER,
    NOTIFICATION,
    DEVICE_LOGIN_STATUS
}
