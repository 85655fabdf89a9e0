/*
 * Stand-in for the app framework's unified statistics record (outside code): counters of one
 * tracked flow, kept in memory.
 */
package com.alibaba.doraemon.impl.statistics.unify.model;

public class UnifyStatisticsModel {
    public long totalSize;
}
