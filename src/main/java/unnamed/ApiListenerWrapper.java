package unnamed;

/** Reports taps on the controls of a page. */
public final class ApiListenerWrapper {
    private static final ApiListenerWrapper INSTANCE = new ApiListenerWrapper();

    public static ApiListenerWrapper getInstance() {
        return INSTANCE;
    }

    public void ctrlClicked(String control) {
        Logger.info("Ctrl", control);
    }
}
