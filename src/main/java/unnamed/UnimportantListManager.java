/*
 * Keeps one process-wide copy of the last list handed to syncList; every method locks on the
 * instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The conversations of the work-message feed's "more" group, as last sorted. */
public final class UnimportantListManager {
    private static final UnimportantListManager INSTANCE = new UnimportantListManager();

    private final List<ConversationItem> mItems = new ArrayList<>();

    public static UnimportantListManager getInstance() {
        return INSTANCE;
    }

    public synchronized void syncList(List<ConversationItem> items) {
        // The list is replaced, not merged; null leaves it empty, as release does.
        mItems.clear();
        if (items != null) {
            mItems.addAll(items);
        }
    }

    public synchronized void release() {
        mItems.clear();
    }
}
