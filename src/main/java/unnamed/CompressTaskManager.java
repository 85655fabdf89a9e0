package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The compression of outgoing videos: per page (its activity's hash) and message, who listens to the
 * progress, and how far each message has come.
 */
public final class CompressTaskManager {
    /** How far the compression of a message has come, in percent. */
    public static class CompressProgress {
        public long messageId;
        public int progress;
    }

    private static final CompressTaskManager INSTANCE = new CompressTaskManager();

    private final Map<String, ApiEventListener<CompressProgress>> listeners = new HashMap<>();
    private final Map<Long, Integer> progress = new HashMap<>();

    private CompressTaskManager() {
    }

    public static CompressTaskManager getInstance() {
        return INSTANCE;
    }

    /** The last progress of the message's compression, 0 when none is known. */
    public synchronized int getProgress(long messageId) {
        Integer value = progress.get(messageId);
        return value == null ? 0 : value;
    }

    /** Listens to the compression of a message from one page; a known progress is told at once. */
    public void startCompress(int pageKey, long messageId, ApiEventListener<CompressProgress> listener) {
        CompressProgress current = null;
        synchronized (this) {
            listeners.put(key(pageKey, messageId), listener);
            Integer value = progress.get(messageId);
            if (value != null) {
                current = new CompressProgress();
                current.messageId = messageId;
                current.progress = value;
            }
        }
        if (current != null && listener != null) {
            listener.onDataReceived(current);
        }
    }

    /** Stops telling the page about the message's compression. */
    public synchronized void cancel(int pageKey, long messageId) {
        listeners.remove(key(pageKey, messageId));
    }

    private static String key(int pageKey, long messageId) {
        return pageKey + ":" + messageId;
    }
}
