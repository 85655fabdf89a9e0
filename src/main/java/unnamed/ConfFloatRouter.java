package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;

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

    /** A session waiting in its waiting room floats as the waiting-room window. */
    public static boolean shouldUseFloatView(IConfSession session) {
        return getWaitingRoomState(session) == 1;
    }

    /** The way back from the waiting-room window leads into the waiting room again. */
    public static boolean shouldAttachExtras(IConfSession session) {
        return getWaitingRoomState(session) == 1;
    }

    public static void attachExtras(IConfSession session, JoinConfIntent intent) {
        if (intent != null) {
            intent.needWaitingRoom = true;
        }
    }

    /**
     * 1 for a session that rings while the user is in another conference: it is held by the
     * pre-conference engine until the user answers; else 0.
     */
    public static int getRouteType(IConfSession session) {
        return session != null && session.getCause() == IConfSession.ConfCause.Incoming && otherActive(session) ? 1 : 0;
    }

    /** Answering goes through the engine, which puts the session in the place of the other one going on. */
    public static boolean shouldRouteToEngine(IConfSession session) {
        return otherActive(session);
    }

    private static boolean otherActive(IConfSession session) {
        IConfSession active = ConfEngine.getInstance().getActiveSession();
        return active != null && active != session;
    }
}
