package unnamed;

/** Posted when the user liked or unliked a feed. */
public final class RecommendChangedEvent {
    public final String feedId;

    public RecommendChangedEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
