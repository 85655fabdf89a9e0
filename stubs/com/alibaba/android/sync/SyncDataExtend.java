package com.alibaba.android.sync;

/*
 * Stands in for the sync channel's extra data of a rebase event.
 */
public class SyncDataExtend {
}
