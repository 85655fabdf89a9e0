package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Whether the joining details of a meeting can be shared. */
public final class ConfShareUtils {
    private ConfShareUtils() {
    }

    /** A meeting without a live session has nothing to share. */
    public static boolean isShareDisabled(IConfSession session) {
        return ConfSessionUtils.isSessionInvalid(session);
    }
}
