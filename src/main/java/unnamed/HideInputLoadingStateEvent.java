package unnamed;

/** Asks the input dialogs to leave their loading state. */
public final class HideInputLoadingStateEvent {
    public HideInputLoadingStateEvent() {
    }
}
