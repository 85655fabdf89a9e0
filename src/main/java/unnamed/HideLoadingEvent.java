package unnamed;

/** Asks the loading mask to close. */
public final class HideLoadingEvent {
    public HideLoadingEvent() {
    }
}
