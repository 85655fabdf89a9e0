package unnamed;

/** Asks the controller that shows this feed to share it. */
public final class ShareClickEvent {
    public final String feedId;

    public ShareClickEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
