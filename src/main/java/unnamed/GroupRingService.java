package unnamed;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.models.GroupRingObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The ring tones a group's messages can sound with, by id. The ring catalogue is not in this
 * build: it starts empty, so a look-up of a ring finds none.
 */
public final class GroupRingService {
    private static final GroupRingService INSTANCE = new GroupRingService();

    private final Map<String, GroupRingObject> rings = new ConcurrentHashMap<>();

    private GroupRingService() {
    }

    public static GroupRingService getInstance() {
        return INSTANCE;
    }

    public void getRingById(String ringId, ApiEventListener<GroupRingObject> listener) {
        GroupRingObject ring = ringId == null ? null : rings.get(ringId);
        if (ring == null) {
            listener.onException("404", "no ring " + ringId);
        } else {
            listener.onDataReceived(ring);
        }
    }
}
