package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps a meeting's page open after the meeting closes while something still needs it (a notice
 * the user has not answered): each hold lasts until its handle is released.
 */
public final class ConfHoldManager {
    private static final Map<IConfSession, ConfHoldManager> MANAGERS = new WeakHashMap<>();
    private final List<HoldHandle> holds = new ArrayList<>();

    private ConfHoldManager() {
    }

    /** The session's manager; null without a session. */
    public static synchronized ConfHoldManager getInstance(IConfSession session) {
        if (session == null) {
            return null;
        }
        ConfHoldManager manager = MANAGERS.get(session);
        if (manager == null) {
            manager = new ConfHoldManager();
            MANAGERS.put(session, manager);
        }
        return manager;
    }

    public synchronized HoldHandle hold(String reason) {
        HoldHandle handle = new HoldHandle(this, reason);
        holds.add(handle);
        return handle;
    }

    /** One hold on the page; releasing it twice does nothing more. */
    public static final class HoldHandle {
        private final ConfHoldManager manager;
        public final String reason;

        HoldHandle(ConfHoldManager manager, String reason) {
            this.manager = manager;
            this.reason = reason;
        }

        public void release() {
            synchronized (manager) {
                manager.holds.remove(this);
            }
        }
    }
}
