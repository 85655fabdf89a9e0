package unnamed;

/** Posted when the user taps the header's avatar strip. */
public final class SnapHeaderClickEvent {
    public SnapHeaderClickEvent() {
    }
}
