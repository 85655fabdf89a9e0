package com.alibaba.alimei.framework.perf;

/**
 * How urgent a monitor report of the mail SDK is.
 */
public enum MonitorPriority {
    High
}
