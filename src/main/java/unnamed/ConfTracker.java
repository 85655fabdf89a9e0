package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.utils.DDLog;

import java.util.Map;

/** Writes a meeting event of a session to the meeting log. */
public final class ConfTracker {
    private ConfTracker() {
    }

    public static void report(IConfSession session, String event, Map<String, String> extra, String module, String level) {
        DDLog.e("ConfTracker", module + " level " + level + " " + event
                + (session == null ? "" : " conf " + session.getConfId()) + (extra == null ? "" : " " + extra));
    }
}
