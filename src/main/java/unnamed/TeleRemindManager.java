package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.data.TeleRemindItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/** The reminders of a meeting: each one added is kept with its session and shown as a notice. */
public final class TeleRemindManager {
    private static final Map<IConfSession, TeleRemindManager> MANAGERS = new WeakHashMap<>();
    private final List<TeleRemindItem> reminds = new ArrayList<>();

    private TeleRemindManager() {
    }

    /** The session's manager; null without a session. */
    public static synchronized TeleRemindManager getInstance(IConfSession session) {
        if (session == null) {
            return null;
        }
        TeleRemindManager manager = MANAGERS.get(session);
        if (manager == null) {
            manager = new TeleRemindManager();
            MANAGERS.put(session, manager);
        }
        return manager;
    }

    public void addRemind(TeleRemindItem item) {
        reminds.add(item);
        TeleConfToast.getInstance().commonStringNotify(item.text);
    }
}
