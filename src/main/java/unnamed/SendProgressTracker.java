package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * How far the sending of each message (by id) has got, in percent.
 */
public final class SendProgressTracker {
    private static final SendProgressTracker INSTANCE = new SendProgressTracker();

    private final Map<Long, Integer> progress = new ConcurrentHashMap<>();

    private SendProgressTracker() {
    }

    public static SendProgressTracker getInstance() {
        return INSTANCE;
    }

    /** Keeps the progress of a message until it is done (100), then forgets it. */
    public void updateProgress(long messageId, int percent) {
        if (percent >= 100) {
            progress.remove(messageId);
        } else {
            progress.put(messageId, percent);
        }
    }
}
