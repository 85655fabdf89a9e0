package unnamed;

/** The feed's event registration under another name: hands out the one {@link EventCenter}. */
public final class EventBus {
    private EventBus() {
    }

    public static EventCenter getInstance() {
        return EventCenter.getInstance();
    }
}
