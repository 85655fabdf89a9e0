package unnamed;

import com.alibaba.android.sync.SyncDataExtend;
import com.alibaba.wukong.sync.SyncAck;

/**
 * Applies the sync stream's start, end and rebase events to the state manager of an adapter.
 */
public final class SyncEventHelper {

    public static void onStartSync(SyncEventAdapter adapter, boolean full) {
        adapter.owner.syncing = true;
    }

    public static void onEndSync(SyncEventAdapter adapter, boolean full) {
        adapter.owner.syncing = false;
    }

    /** A rebase starts the stream again from the server's state: acknowledged, nothing is held. */
    public static void onRebase(SyncEventAdapter adapter, SyncDataExtend extend, SyncAck ack) {
        if (ack != null) {
            ack.success();
        }
        adapter.owner.syncing = false;
    }
}
