package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A group's invitation links, one for each invitation type, and the group they lead into. */
public class InviteInfo {
    private final Map<Integer, String> urls = new HashMap<>();
    private final long groupId;

    public InviteInfo(long groupId, Map<Integer, String> urls) {
        this.groupId = groupId;
        this.urls.putAll(urls);
    }

    /** The link of the given invitation type; null when none was issued. */
    public String inviteUrl(int type) {
        return urls.get(type);
    }

    public long groupId() {
        return groupId;
    }
}
