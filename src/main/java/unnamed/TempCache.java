package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A cache for the life of the process of values by scene, tag and organisation.
 */
public abstract class TempCache {
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public abstract String getCacheName();

    protected <T> void put(String scene, String tag, Long bizCorpId, T value, Class<T> type) {
        String key = scene + "/" + tag + "/" + bizCorpId;
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, type.cast(value));
        }
    }
}
