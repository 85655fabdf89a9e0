package unnamed;

/** Asks the feed lists to remove the item with this uuid. */
public final class FeedRemoveEvent {
    public final String uuid;

    public FeedRemoveEvent(String uuid) {
        this.uuid = uuid;
    }

    public String uuid() {
        return uuid;
    }
}
