/*
 * Adapts sync listener events for a SyncStateManager. Start, end and rebase events go to
 * SyncEventHelper with this adapter as the first argument. An overlong sync goes straight to
 * SyncStateManager.handleTooLong with the owner captured at construction.
 */
package unnamed;

import com.alibaba.android.sync.SyncDataExtend;
import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncEventListener;

public final class SyncEventAdapter implements SyncEventListener {
    public final SyncStateManager owner;

    public SyncEventAdapter(SyncStateManager syncStateManager) {
        this.owner = syncStateManager;
    }

    @Override
    public void onEndSync(boolean z) {
        SyncEventHelper.onEndSync(this, z);
    }

    @Override
    public void onRebase(SyncDataExtend syncDataExtend, SyncAck syncAck) {
        SyncEventHelper.onRebase(this, syncDataExtend, syncAck);
    }

    @Override
    public void onStartSync(boolean z) {
        SyncEventHelper.onStartSync(this, z);
    }

    @Override
    public final void onTooLong2(SyncAck syncAck) {
        SyncStateManager.handleTooLong(this.owner, syncAck);
    }
}
