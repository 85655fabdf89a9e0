package unnamed;

/**
 * Named by the in-meeting media client: its client options.
 */
public class ClientOptions {
}
