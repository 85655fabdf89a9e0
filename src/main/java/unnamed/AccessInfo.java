package unnamed;

/**
 * Named by the in-meeting media client: its access info, given when it connects to the media
 * server; its subscription settings (none set here) go to the subscriber's choice of options.
 */
public class AccessInfo {
    public ClientConfig.SubscribeConfig subscribeConfig;
}
