package unnamed;

import com.alibaba.wukong.sync.SyncAck;
import com.alibaba.wukong.sync.SyncEventListener;

/**
 * Hears the to-do stream's events: when it has more than the server pushes, the badge is read
 * again.
 */
public class TodoSyncListener implements SyncEventListener {
    @Override
    public void onTooLong2(SyncAck syncAck) {
        TodoBadgeSyncHandler.onTooLong(syncAck);
    }
}
