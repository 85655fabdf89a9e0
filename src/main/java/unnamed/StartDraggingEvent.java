package unnamed;

/** Posted when the user starts dragging the feed with this id. */
public final class StartDraggingEvent {
    public final String feedId;

    public StartDraggingEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
