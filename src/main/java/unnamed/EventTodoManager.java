package unnamed;

import com.alibaba.android.calendar.data.listener.OnEventTodoLoadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The todos shown among the calendar's events. The calendar server here keeps no todos, so a load
 * finds none; its listeners are told each time a load completes.
 */
public final class EventTodoManager {
    private static final EventTodoManager INSTANCE = new EventTodoManager();
    private final List<OnEventTodoLoadListener> listeners = new CopyOnWriteArrayList<>();

    private EventTodoManager() {
    }

    public static EventTodoManager getInstance() {
        return INSTANCE;
    }

    public void addListener(OnEventTodoLoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void load() {
        for (OnEventTodoLoadListener listener : listeners) {
            listener.loadComplete();
        }
    }

    /** Drops the listeners (the schedule home closed). */
    public void release() {
        listeners.clear();
    }
}
