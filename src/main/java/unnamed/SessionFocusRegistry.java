package unnamed;

import com.alibaba.android.dingtalkim.session.v7.data.focus.SessionFocusListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The conversations the user put on the focus list, kept in the preferences under one key as
 * their ids joined by commas. init reads them and tells the listeners.
 */
public final class SessionFocusRegistry {
    private static final SessionFocusRegistry INSTANCE = new SessionFocusRegistry();
    private static final String KEY = "session_focus_conversation_ids";

    private final Set<String> focused = Collections.synchronizedSet(new LinkedHashSet<>());
    private final List<SessionFocusListener> listeners = new CopyOnWriteArrayList<>();

    public static SessionFocusRegistry getInstance() {
        return INSTANCE;
    }

    public void init() {
        String stored = PrefUtils2.getString(KEY);
        focused.clear();
        if (stored != null && !stored.isEmpty()) {
            Collections.addAll(focused, stored.split(","));
        }
        for (SessionFocusListener listener : listeners) {
            listener.onChange();
        }
    }

    public void addListener(SessionFocusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(SessionFocusListener listener) {
        listeners.remove(listener);
    }
}
