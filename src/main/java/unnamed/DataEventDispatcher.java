/*
 * Keeps one process-wide registry of listeners keyed by event type. The concurrent map and
 * copy-on-write lists let registration and dispatch happen on different threads.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Hands the app's data events (a type, the data and two arguments) to the listeners of that type. */
public class DataEventDispatcher {
    private static final DataEventDispatcher INSTANCE = new DataEventDispatcher();

    public interface Listener {
        void onEvent(int type, Object data, int arg, Object extra);
    }

    private final Map<Integer, List<Listener>> listeners = new ConcurrentHashMap<>();

    public static DataEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void register(int type, Listener listener) {
        // The list for a type is made once, on the first register; adding the same listener twice
        // makes it receive each event twice.
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    public void unregister(int type, Listener listener) {
        List<Listener> list = listeners.get(type);
        if (list != null) {
            list.remove(listener);
        }
    }

    public void dispatch(int type, Object data, int arg, Object extra) {
        List<Listener> list = listeners.get(type);
        if (list != null) {
            // Iterates a snapshot of the copy-on-write list, so a listener that unregisters during
            // dispatch still gets the current event; listeners run on the caller's thread.
            for (Listener listener : list) {
                listener.onEvent(type, data, arg, extra);
            }
        }
    }
}
