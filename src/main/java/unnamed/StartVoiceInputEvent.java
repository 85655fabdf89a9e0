package unnamed;

/** Posted when voice input starts on the feed with this id. */
public final class StartVoiceInputEvent {
    public final String feedId;

    public StartVoiceInputEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
