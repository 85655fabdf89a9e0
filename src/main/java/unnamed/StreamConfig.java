package unnamed;

/**
 * Named by the in-meeting media client: its stream config.
 */
public class StreamConfig {
}
