package unnamed;

import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The messages of a combined row kept for the page that opens them, by conversation and open time. */
public final class CombinedMsgPreloader {
    private static final CombinedMsgPreloader INSTANCE = new CombinedMsgPreloader();

    private final Map<String, List<Message>> cached = new HashMap<>();

    public static CombinedMsgPreloader getInstance() {
        return INSTANCE;
    }

    public synchronized void cache(String cid, long beginTime, List<Message> messages) {
        cached.put(cid + ":" + beginTime, messages == null ? new ArrayList<>() : new ArrayList<>(messages));
    }

    /** What was cached for the page opened at beginTime; null when nothing was. */
    public synchronized List<Message> get(String cid, long beginTime) {
        return cached.get(cid + ":" + beginTime);
    }
}
