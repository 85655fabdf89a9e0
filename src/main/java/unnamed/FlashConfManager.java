package unnamed;

import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.webconf.audio.FlashConfUtils;

/** The flash conference going on, and whether its page is on the screen. */
public final class FlashConfManager {
    public static final FlashConfManager INSTANCE = new FlashConfManager();

    private IConfSession showing;

    private FlashConfManager() {
    }

    /** The engine's current session when it is a flash conference, else null. */
    public IConfSession getCurrent() {
        IConfSession session = ConfEngine.getInstance().getCurrentSession();
        return FlashConfUtils.isFlashConf(session) ? session : null;
    }

    public synchronized boolean isShowing(IConfSession session) {
        return session != null && session == showing;
    }

    /** The flash conference page tells which session it shows, or null when it leaves the screen. */
    public synchronized void setShowing(IConfSession session) {
        showing = session;
    }
}
