package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A session's control of the member's own actions during a screen share (browsing the shared
 * document freely instead of following the sharer): whether such an action runs, and its end.
 * Nothing in this build starts such an action (no page of the screen share is in it).
 */
public class ParticipantActionController {
    private static final Map<IConfSession, ParticipantActionController> CONTROLLERS = new WeakHashMap<>();

    private boolean active;

    /** The session's controller, or null for no session. */
    public static synchronized ParticipantActionController from(IConfSession session) {
        if (session == null) {
            return null;
        }
        ParticipantActionController controller = CONTROLLERS.get(session);
        if (controller == null) {
            controller = new ParticipantActionController();
            CONTROLLERS.put(session, controller);
        }
        return controller;
    }

    public synchronized boolean isActive() {
        return active;
    }

    /** Ends the member's own action: the member follows the sharer again. */
    public synchronized void cancel() {
        active = false;
    }
}
