/*
 * Stand-in for the IM SDK's SyncAck: the answer a sync handler gives for one batch of pushed data
 * (success, or failure with a reason), tagged with the batch's server tag.
 */
package com.alibaba.wukong.sync;

public class SyncAck {
    private final String tag;
    private Boolean success;
    private String failReason;

    public SyncAck(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public synchronized void success() {
        success = Boolean.TRUE;
    }

    public synchronized void failed(String reason) {
        success = Boolean.FALSE;
        failReason = reason;
    }

    @Override
    public synchronized String toString() {
        return "SyncAck{" + tag + ", success=" + success + (failReason != null ? ", " + failReason : "") + "}";
    }
}
