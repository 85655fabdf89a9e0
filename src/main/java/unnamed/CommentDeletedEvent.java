package unnamed;

/** Posted when comments of a feed were deleted; count is how many went. */
public final class CommentDeletedEvent {
    public final String feedId;
    public final int count;

    public CommentDeletedEvent(String feedId, int count) {
        this.feedId = feedId;
        this.count = count;
    }

    public String feedId() {
        return feedId;
    }

    /** The same id, as the card holders read it. */
    public String getItemId() {
        return feedId;
    }

    public int count() {
        return count;
    }
}
