package unnamed;

/** The remote config of the assistant's automation space; none is delivered, so it is empty. */
public final class ConfigCenter2 {
    private static final ConfigCenter2 INSTANCE = new ConfigCenter2();

    private ConfigCenter2() {
    }

    public static ConfigCenter2 instance() {
        return INSTANCE;
    }

    public String getValue() {
        return null;
    }
}
