package unnamed;

/** The app's event bus under another name: hands out the one {@link EventBus2}. */
public final class RxBus {
    private RxBus() {
    }

    public static EventBus2 getInstance() {
        return EventBus2.getDefault();
    }

    public static EventBus2 getDefault() {
        return EventBus2.getDefault();
    }
}
