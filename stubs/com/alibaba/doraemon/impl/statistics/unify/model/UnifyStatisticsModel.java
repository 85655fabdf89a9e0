/*
 * Stand-in for the app framework's unified statistics record (outside code): counters of one
 * tracked flow, kept in memory.
 */
package com.alibaba.doraemon.impl.statistics.unify.model;

public class UnifyStatisticsModel {
    public long totalSize;
    public String subType;
    public String version;
    public String mime;
    public String vipFlag;
    public String dimenRes1;
    public String extra;
    public long measureRes1;
    public long measureRes2;
}
