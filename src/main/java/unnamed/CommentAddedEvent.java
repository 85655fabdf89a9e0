package unnamed;

/** Posted when a comment was added to a feed. */
public final class CommentAddedEvent {
    public final String feedId;

    public CommentAddedEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }

    /** The same id, as the card holders read it. */
    public String getItemId() {
        return feedId;
    }
}
