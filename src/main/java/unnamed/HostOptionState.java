package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether the host's option (only the host may share and speak freely) is on in a conference. */
public final class HostOptionState {
    private HostOptionState() {
    }

    public static boolean isEnabled(IConfSession session) {
        return session != null && "1".equals(session.getLocalExtension().getString("host_option"));
    }
}
