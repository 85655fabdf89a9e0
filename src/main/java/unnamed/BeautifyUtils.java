package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether a session can use the face beauty filter: it needs the camera. */
public final class BeautifyUtils {
    private BeautifyUtils() {
    }

    public static boolean isSupported(IConfSession session) {
        return session != null && !ConfSessionUtils.isVideoDisabled(session);
    }
}
