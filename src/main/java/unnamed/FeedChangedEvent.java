package unnamed;

/** Posted when the work feed changed. */
public final class FeedChangedEvent {
    public FeedChangedEvent() {
    }
}
