package com.alibaba.wukong.sync;

import com.alibaba.android.sync.SyncDataExtend;

/*
 * Stands in for the IM SDK's listener of sync stream events. onTooLong2 is called when a stream
 * has more pending data than the server pushes: the listener acks and reloads the data itself.
 * The other events have empty defaults.
 */
public interface SyncEventListener {
    void onTooLong2(SyncAck syncAck);

    default void onStartSync(boolean full) {
    }

    default void onEndSync(boolean full) {
    }

    default void onRebase(SyncDataExtend syncDataExtend, SyncAck syncAck) {
    }
}
