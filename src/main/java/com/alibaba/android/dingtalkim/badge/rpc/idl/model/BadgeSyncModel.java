package com.alibaba.android.dingtalkim.badge.rpc.idl.model;

/**
 * A badge pushed through the sync stream: the count of an organization's open to-dos.
 */
public class BadgeSyncModel {
    public Badge badge;

    public static class Badge {
        public long orgId;
        public int number;
    }
}
