package unnamed;

/** Posted when voice input starts on the feed with this id. */
public final class VoiceInputStartEvent {
    public final String feedId;

    public VoiceInputStartEvent(String feedId) {
        this.feedId = feedId;
    }

    public String feedId() {
        return feedId;
    }
}
