package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** A piece of a meeting's behaviour, attached to a session for its life. */
public abstract class Behavior {
    private IConfSession session;

    /** The session starts: the behaviour takes effect on it. */
    public void attach(IConfSession session) {
        this.session = session;
    }

    /** The session has ended. */
    public void detach() {
        session = null;
    }

    public IConfSession getSession() {
        return session;
    }
}
