package unnamed;

/** Counts the steps of the sign-in pages (the events of the sign-in funnel). */
public final class MfaEventTracker {
    private MfaEventTracker() {
    }

    public static void trackEvent(String event) {
        Logger.info("MfaEvent", event);
    }

    public static void track(String event) {
        trackEvent(event);
    }
}
