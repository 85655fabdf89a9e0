/*
 * Holds an enabled flag together with a feed configuration, both fixed at construction.
 */
package unnamed;

public class FlagConfig {

    public final FeedConfig config;
    public final boolean enabled;

    public FlagConfig(boolean enabled, FeedConfig config) {
        this.enabled = enabled;
        this.config = config;
    }
}
