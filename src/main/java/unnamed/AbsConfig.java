package unnamed;

/**
 * A config entry of a module: its key and its id.
 */
public class AbsConfig {
    /** Collects the parts of a config entry. */
    public static class Builder<T> {
        public String key;
        public String id;
    }
}
