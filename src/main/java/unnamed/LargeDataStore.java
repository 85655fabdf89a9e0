package unnamed;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds data too large for an intent, handed from one page to the next under a key.
 */
public final class LargeDataStore {

    private static final Map<String, Serializable> DATA = new ConcurrentHashMap<>();

    private LargeDataStore() {
    }

    public static void put(String key, Serializable value) {
        if (value == null) {
            DATA.remove(key);
        } else {
            DATA.put(key, value);
        }
    }
}
