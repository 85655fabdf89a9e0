package com.alibaba.wukong.sync;

/*
 * Stands in for the sync channel's stream types.
 */
public enum SyncType {
    SYNC_A
}
