/*
 * Keeps one shared set of registered objects, reached through getInstance; register adds an object
 * and unregister removes it.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/** Keeps the objects registered to hear the feed's events. */
public final class EventCenter {
    private static final EventCenter INSTANCE = new EventCenter();

    /**
     * A copy-on-write set: registering the same object twice keeps one entry, and removing an
     * object never added changes nothing.
     */
    private final Set<Object> mSubscribers = new CopyOnWriteArraySet<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(Object subscriber) {
        mSubscribers.add(subscriber);
    }

    public void unregister(Object subscriber) {
        mSubscribers.remove(subscriber);
    }
}
