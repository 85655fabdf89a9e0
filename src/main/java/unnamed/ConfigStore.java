package unnamed;

/** The runtime's remote text configs; none is delivered, so each key answers its default. */
public final class ConfigStore {
    private ConfigStore() {
    }

    public static String getConfig(String key, String defaultValue) {
        return defaultValue;
    }
}
