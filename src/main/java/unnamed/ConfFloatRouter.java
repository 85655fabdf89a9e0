package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * Decides where a conference that is joining goes: to its waiting room, its float window or its
 * page.
 */
public final class ConfFloatRouter {
    private ConfFloatRouter() {
    }

    /**
     * 1 while the user has been sent to the conference's waiting room before joining, else 0.
     */
    public static int getWaitingRoomState(IConfSession session) {
        if (session == null || session.getLocalExtension() == null) {
            return 0;
        }
        return "true".equals(session.getLocalExtension().get("KEY_PRE_JOIN_NAV_TO_WAITING_ROOM")) ? 1 : 0;
    }
}
