package com.alibaba.android.dingtalkbase.widgets.efficiencyisland.model;

/**
 * What an efficiency-island task is about.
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
