package unnamed;

/** Posted when the feed's videos were muted or unmuted. */
public final class MuteChangedEvent {
    public final boolean muted;

    public MuteChangedEvent(boolean muted) {
        this.muted = muted;
    }

    public boolean muted() {
        return muted;
    }
}
