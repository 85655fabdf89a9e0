package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The switches that the server hands down, by key. Until values arrive every switch reads its
 * default.
 */
public final class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private final Map<String, String> values = new HashMap<>();

    private RemoteConfigManager() {
    }

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    /** Stores the values handed down, replacing earlier ones of the same keys. */
    public synchronized void update(Map<String, String> received) {
        values.putAll(received);
    }

    public synchronized boolean getBoolean(String key, boolean defaultValue) {
        String value = values.get(key);
        return value == null ? defaultValue : Boolean.parseBoolean(value);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key, false);
    }
}
