package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

/** Which of the meeting's business services a session runs. */
public final class ConfBizSwitches {
    private ConfBizSwitches() {
    }

    /** The service telling the meeting pages of the user's current organisation changing. */
    public static boolean isCurrentOrgServiceEnabled() {
        return true;
    }

    /** Casting the meeting to a screen nearby: no cast device is reached from this build. */
    public static boolean isVideoMirrorEnabled(IConfSession session) {
        return false;
    }

    /** Ads in meetings: no ad service runs in this build. */
    public static boolean isAdEnabled(IConfSession session) {
        return false;
    }
}
