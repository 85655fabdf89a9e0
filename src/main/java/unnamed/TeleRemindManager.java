package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.data.TeleRemindItem;
import com.alibaba.android.teleconf.widget.TeleReminderViewV2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The reminders of a meeting: each one added is kept with its session and shown in the in-meeting
 * page's reminder view, or as a notice while that page is not there.
 */
public final class TeleRemindManager {
    private static final Map<IConfSession, TeleRemindManager> MANAGERS = new WeakHashMap<>();
    private final List<TeleRemindItem> reminds = new ArrayList<>();
    private TeleReminderViewV2 reminderView;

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

    /** The in-meeting page's reminder view shows the reminders added while it is there. */
    public void setReminderView(TeleReminderViewV2 view) {
        reminderView = view;
    }

    public void addRemind(TeleRemindItem item) {
        reminds.add(item);
        if (reminderView != null && reminderView.isAttachedToWindow()) {
            reminderView.enqueue(item);
        } else {
            TeleConfToast.getInstance().commonStringNotify(item.text);
        }
    }
}
