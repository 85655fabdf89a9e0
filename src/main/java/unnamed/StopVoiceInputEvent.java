package unnamed;

/** Posted when voice input stops on the feed with this id. */
public final class StopVoiceInputEvent {
    public final String feedId;

    public StopVoiceInputEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
