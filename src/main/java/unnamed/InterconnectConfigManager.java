package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The partner networks connected with the app, by domain; none is connected here. */
public final class InterconnectConfigManager {
    private static final InterconnectConfigManager INSTANCE = new InterconnectConfigManager();

    /** A partner network: its name, shown after its users' names. */
    public static class Config {
        public String name;
    }

    private final Map<String, Config> configs = new HashMap<>();

    public static InterconnectConfigManager instance() {
        return INSTANCE;
    }

    public Config getConfig(String domain) {
        return domain == null ? null : configs.get(domain);
    }
}
