package unnamed;

import androidx.appcompat.app.AppCompatDialog;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The dialogs a meeting shows, one per scene: a new dialog of a scene closes the one shown before
 * it in that scene.
 */
public final class DialogSceneTracker {
    private static final Map<IConfSession, DialogSceneTracker> TRACKERS = new WeakHashMap<>();
    private final Map<String, AppCompatDialog> dialogs = new HashMap<>();

    private DialogSceneTracker() {
    }

    /** The session's tracker; null without a session. */
    public static synchronized DialogSceneTracker getInstance(IConfSession session) {
        if (session == null) {
            return null;
        }
        DialogSceneTracker tracker = TRACKERS.get(session);
        if (tracker == null) {
            tracker = new DialogSceneTracker();
            TRACKERS.put(session, tracker);
        }
        return tracker;
    }

    public void register(String scene, AppCompatDialog dialog) {
        AppCompatDialog previous = dialogs.get(scene);
        if (previous != null && previous != dialog && previous.isShowing()) {
            previous.dismiss();
        }
        dialogs.put(scene, dialog);
    }

    public void unregister(String scene) {
        dialogs.remove(scene);
    }
}
