package unnamed;

/** Click tracking of the meeting pages, by page code and event name. */
public final class UtTracker {
    private UtTracker() {
    }

    public static void clickEvent(String pageCode, String event) {
        Analytics.trackEvent(pageCode, event);
    }
}
