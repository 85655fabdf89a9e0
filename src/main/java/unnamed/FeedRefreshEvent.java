package unnamed;

/** Asks the work feed to refresh. */
public final class FeedRefreshEvent {
    public FeedRefreshEvent() {
    }
}
