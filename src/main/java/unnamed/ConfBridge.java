package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * A helper tied to one conference session: it is made for the session on first use, told when it
 * is attached, and told when the session ends (then it is dropped).
 */
public abstract class ConfBridge {
    private IConfSession confSession;

    public IConfSession getConfSession() {
        return confSession;
    }

    public void onSessionAttached(IConfSession session) {
        this.confSession = session;
    }

    public void onSessionClosed() {
        this.confSession = null;
    }

    /** The session's bridge of the class, made and attached on first use; null without a session. */
    public static ConfBridge findBridge(final IConfSession session, Class<? extends ConfBridge> type) {
        if (session == null || type == null) {
            return null;
        }
        String key = "bridge:" + type.getName();
        Object existing = session.getLocalExtension().getObject(key);
        if (type.isInstance(existing)) {
            return (ConfBridge) existing;
        }
        if (session.getState() == IConfSession.ConfState.Ended) {
            return null;
        }
        final ConfBridge bridge;
        try {
            bridge = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
        session.getLocalExtension().putObject(key, bridge);
        bridge.onSessionAttached(session);
        session.addConfStateListener((oldState, newState) -> {
            if (newState == IConfSession.ConfState.Ended) {
                session.getLocalExtension().putObject(key, null);
                bridge.onSessionClosed();
            }
        });
        return bridge;
    }
}
