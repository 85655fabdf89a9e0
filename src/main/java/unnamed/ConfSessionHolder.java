package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** The conference sessions of the signed-in user; they end when the user signs out. */
public final class ConfSessionHolder {
    private ConfSessionHolder() {
    }

    /** Leaves the running conference, if any. */
    public static void clear() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        if (session != null) {
            session.leave();
        }
    }
}
