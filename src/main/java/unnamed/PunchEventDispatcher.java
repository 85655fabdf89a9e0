package unnamed;

import com.alibaba.android.dingtalk.smartwork.PunchEventChangeListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the attendance punch events to their listeners.
 */
public class PunchEventDispatcher {
    private static final PunchEventDispatcher INSTANCE = new PunchEventDispatcher();

    private final List<PunchEventChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static PunchEventDispatcher getInstance() {
        return INSTANCE;
    }

    public void registerListener(PunchEventChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
