package unnamed;

import com.alibaba.android.mozisdk.conf.IConfSession;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The nicknames a meeting shows for the people it called (their nicknames in the conversation it
 * was started from), kept with its session: the uids asked for and the nicknames found.
 */
public final class ConfNicknameLoader {
    private static final String KEY = "conf_nickname_loader";
    private final Set<String> uids = new LinkedHashSet<>();
    private final Map<String, String> nickMap = new HashMap<>();

    private ConfNicknameLoader() {
    }

    /** The loader of the session, or null without a session. */
    public static ConfNicknameLoader from(IConfSession session) {
        if (session == null || session.getLocalExtension() == null) {
            return null;
        }
        Object kept = session.getLocalExtension().getObject(KEY);
        if (kept instanceof ConfNicknameLoader) {
            return (ConfNicknameLoader) kept;
        }
        ConfNicknameLoader loader = new ConfNicknameLoader();
        session.getLocalExtension().putObject(KEY, loader);
        return loader;
    }

    public void addUid(String uid) {
        if (uid != null) {
            uids.add(uid);
        }
    }

    public void setNickMap(Map<String, String> map) {
        nickMap.clear();
        if (map != null) {
            nickMap.putAll(map);
        }
    }
}
