package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.ArrayList;
import java.util.List;

/**
 * The people a meeting called as it was created (their uids, in order, each once), kept with its
 * session.
 */
public final class ConfCalleeRecorder {
    private static final String KEY = "conf_callee_record";
    private final List<String> uids;

    private ConfCalleeRecorder(List<String> uids) {
        this.uids = uids;
    }

    /** The recorder of the session, or null without a session. */
    @SuppressWarnings("unchecked")
    public static ConfCalleeRecorder from(IConfSession session) {
        if (session == null || session.getLocalExtension() == null) {
            return null;
        }
        Object kept = session.getLocalExtension().getObject(KEY);
        List<String> uids;
        if (kept instanceof List) {
            uids = (List<String>) kept;
        } else {
            uids = new ArrayList<>();
            session.getLocalExtension().putObject(KEY, uids);
        }
        return new ConfCalleeRecorder(uids);
    }

    public void record(String uid) {
        if (uid != null && !uids.contains(uid)) {
            uids.add(uid);
        }
    }
}
