package unnamed;

/** Posted when the user stops dragging the feed with this id. */
public final class StopDraggingEvent {
    public final String feedId;

    public StopDraggingEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
