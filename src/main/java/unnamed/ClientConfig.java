package unnamed;

/**
 * Named by the in-meeting media client: its client config; its subscription part (none set
 * here) may turn off the degraded subscription of shared screens.
 */
public class ClientConfig {
    public SubscribeConfig subscribeConfig;

    /** How the client subscribes to streams. */
    public static class SubscribeConfig {
        public boolean disableSubDegrade;
    }
}
