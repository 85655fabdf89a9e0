package unnamed;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The conversations the user put on the focus list, kept in the preferences under one key as
 * their ids joined by commas. init reads them.
 */
public final class SessionFocusRegistry {
    private static final SessionFocusRegistry INSTANCE = new SessionFocusRegistry();
    private static final String KEY = "session_focus_conversation_ids";

    private final Set<String> focused = Collections.synchronizedSet(new LinkedHashSet<>());

    public static SessionFocusRegistry getInstance() {
        return INSTANCE;
    }

    public void init() {
        String stored = PrefUtils2.getString(KEY);
        focused.clear();
        if (stored != null && !stored.isEmpty()) {
            Collections.addAll(focused, stored.split(","));
        }
    }
}
