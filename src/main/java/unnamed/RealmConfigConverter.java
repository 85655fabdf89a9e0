package unnamed;

/**
 * Turns a realm's model into a config entry of the given module, config key and log tag.
 */
public abstract class RealmConfigConverter<T> {
    public final String module;
    public final String key;
    public final String tag;

    public RealmConfigConverter(String module, String key, String tag) {
        this.module = module;
        this.key = key;
        this.tag = tag;
    }

    /** The config entry of the model, or null when the model gives none. */
    public abstract AbsConfig.Builder<T> convert(T model);
}
