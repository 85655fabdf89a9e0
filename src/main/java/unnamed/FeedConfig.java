package unnamed;

/**
 * The settings that go with a feed flag (read from config by Gson; none is read by name here).
 */
public class FeedConfig {
}
