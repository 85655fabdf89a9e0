/*
 * A single instance that subscribes itself to the attendance server when it is created and passes
 * each change on. Each listener is given the server's full reminders once when it registers. After
 * that, every increment or total change is relayed to all listeners.
 */
package unnamed;

import com.alibaba.android.dingtalk.smartwork.PunchEventChangeListener;
import com.alibaba.android.dingtalk.smartwork.server.AttendanceServerStandIn;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the attendance server's punch events to their listeners: a new listener gets all that the
 * server holds, then each event as it arrives.
 */
public class PunchEventDispatcher implements PunchEventChangeListener {
    private static final PunchEventDispatcher INSTANCE = new PunchEventDispatcher();

    /**
     * Copy-on-write lets the loops below run over a stable snapshot even if a listener registers
     * while an event is being relayed.
     */
    private final List<PunchEventChangeListener> listeners = new CopyOnWriteArrayList<>();

    private PunchEventDispatcher() {
        // This runs once, when the class initialises INSTANCE, so the subscription exists before
        // any listener is added.
        AttendanceServerStandIn.getInstance().addListener(this);
    }

    public static PunchEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void registerListener(PunchEventChangeListener listener) {
        // Null listeners and ones already held (by equals) are ignored, and the latter are not
        // sent the totals again.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            // The initial totals are delivered on the registering thread, after the listener joins
            // the list.
            listener.onTotalChange(AttendanceServerStandIn.getInstance().getReminders());
        }
    }

    @Override
    public void onIncrementChange(int bizCode, Set<PunchEventCheckResult> added) {
        // Listeners are called in the order they registered, all with the same set.
        for (PunchEventChangeListener listener : listeners) {
            listener.onIncrementChange(bizCode, added);
        }
    }

    @Override
    public void onTotalChange(Map<Integer, Set<PunchEventCheckResult>> total) {
        // Every listener gets the same map object as received, not a copy.
        for (PunchEventChangeListener listener : listeners) {
            listener.onTotalChange(total);
        }
    }
}
