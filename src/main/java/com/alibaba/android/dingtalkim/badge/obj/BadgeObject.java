package com.alibaba.android.dingtalkim.badge.obj;

import com.alibaba.android.dingtalkim.badge.rpc.idl.model.BadgeSyncModel;

/**
 * An organization's badge: how many open to-dos it shows.
 */
public class BadgeObject {
    public final long orgId;
    public final int number;

    public BadgeObject(long orgId, int number) {
        this.orgId = orgId;
        this.number = number;
    }

    /** The badge of a pushed model; a missing model gives an empty badge of no organization. */
    public static BadgeObject create(BadgeSyncModel.Badge badge) {
        return badge == null ? new BadgeObject(0L, 0) : new BadgeObject(badge.orgId, Math.max(0, badge.number));
    }
}
