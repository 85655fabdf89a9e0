package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.virtualbg.VirtualBackgroundService;

/**
 * The virtual background of a meeting: once the session runs, it applies the background the
 * conference's settings ask for (a session without a virtual background service has none).
 */
public class VirtualBackgroundBehavior extends Behavior implements IConfSession.ConfStateListener {
    @Override
    public void attach(IConfSession session) {
        super.attach(session);
        session.addConfStateListener(this);
        if (session.getState() == IConfSession.ConfState.Running) {
            apply(session);
        }
    }

    @Override
    public void detach() {
        IConfSession session = getSession();
        if (session != null) {
            session.removeConfStateListener(this);
        }
        super.detach();
    }

    @Override
    public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
        IConfSession session = getSession();
        if (session != null && newState == IConfSession.ConfState.Running) {
            apply(session);
        }
    }

    private static void apply(IConfSession session) {
        VirtualBackgroundService service = session.getAPI(VirtualBackgroundService.class);
        if (service != null) {
            service.applyConfVBSetting();
        }
    }
}
