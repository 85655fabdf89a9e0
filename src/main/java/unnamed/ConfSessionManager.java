package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether a conference session is active: one that has not ended. */
public class ConfSessionManager {
    private static final ConfSessionManager INSTANCE = new ConfSessionManager();

    public static ConfSessionManager getInstance() {
        return INSTANCE;
    }

    public boolean hasActiveSession() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        return session != null && session.getState() != IConfSession.ConfState.Ended;
    }

    /** Lets the session go on this device: it ends here (a ringing one stops ringing) and is released. */
    public void removeSession(IConfSession session) {
        if (session != null) {
            session.destroy();
        }
    }
}
