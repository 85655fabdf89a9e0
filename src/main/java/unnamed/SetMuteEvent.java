package unnamed;

/** Asks the playing cards to mute or unmute. */
public final class SetMuteEvent {
    public final boolean muted;

    public SetMuteEvent(boolean muted) {
        this.muted = muted;
    }

    public boolean muted() {
        return muted;
    }

    /** The same flag, as the card holders read it. */
    public boolean isMute() {
        return muted;
    }
}
