package unnamed;

/** Posted when the playback speed changed. */
public final class PlayRateChangedEvent {
    public final float rate;

    public PlayRateChangedEvent(float rate) {
        this.rate = rate;
    }

    public float rate() {
        return rate;
    }
}
