package unnamed;

/**
 * One receiver of a ding.
 */
public class DingReceiverObject {
    public long uid;
    public String name;
}
