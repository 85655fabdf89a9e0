package unnamed;

/** The app's event bus under another name: hands out the one {@link EventBus2}. */
public final class RxEventBus {
    private RxEventBus() {
    }

    public static EventBus2 getInstance() {
        return EventBus2.getDefault();
    }
}
