package unnamed;

/** Asks the header's avatar strip to refresh. */
public final class SnapHeaderRefreshEvent {
    public SnapHeaderRefreshEvent() {
    }
}
