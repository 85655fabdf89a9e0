package unnamed;

/**
 * Named by the in-meeting media client: its client config.
 */
public class ClientConfig {
}
