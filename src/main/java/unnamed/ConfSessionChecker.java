package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether a pre-join session is ready for the face beauty button: it exists and has its camera. */
public final class ConfSessionChecker {
    private ConfSessionChecker() {
    }

    public static boolean isReady(IConfSession session) {
        return BeautifyUtils.isSupported(session);
    }
}
