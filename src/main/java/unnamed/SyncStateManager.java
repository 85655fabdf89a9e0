package unnamed;

import com.alibaba.wukong.sync.SyncAck;

/**
 * The state of the sync stream as its events tell it: whether a sync runs.
 */
public class SyncStateManager {
    volatile boolean syncing;

    /** The stream had more than the server pushes: acknowledged, the next sync takes the rest. */
    public static void handleTooLong(SyncStateManager manager, SyncAck ack) {
        if (ack != null) {
            ack.success();
        }
    }
}
