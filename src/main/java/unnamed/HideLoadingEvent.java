package unnamed;

/** Asks the input dialogs and their loading mask to close (also named HideInputLoadingStateEvent). */
public final class HideLoadingEvent {
    public HideLoadingEvent() {
    }
}
