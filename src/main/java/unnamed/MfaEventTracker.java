package unnamed;

/** Counts the steps of the sign-in pages (the events of the sign-in funnel). */
public final class MfaEventTracker {
    private MfaEventTracker() {
    }

    public static void trackEvent(String event) {
        Logger.info("MfaEvent", event);
    }

    /** A tap on an entry, with the page the picker was opened from. */
    public static void trackClick(String event, String source) {
        Logger.info("MfaEvent", event, source);
    }

    public static void track(String event) {
        trackEvent(event);
    }
}
