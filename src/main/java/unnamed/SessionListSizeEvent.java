package unnamed;

/** Posted when the size of the work-message session list changed. */
public final class SessionListSizeEvent {
    public SessionListSizeEvent() {
    }
}
