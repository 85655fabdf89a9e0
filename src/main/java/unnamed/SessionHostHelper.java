package unnamed;

import com.alibaba.android.dingtalkim.session.header.SessionHeaderHost;

/**
 * Reads a conversation list host: whether its list is the personal one (a list inside another
 * screen, not the home screen's work list).
 */
public final class SessionHostHelper {

    public static boolean isPersonal(SessionHeaderHost host) {
        return host != null && !host.isHomeSession() && host.getSessionType() == 128;
    }
}
