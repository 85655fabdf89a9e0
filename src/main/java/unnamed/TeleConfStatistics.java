package unnamed;

/** Counts the taps on the conference record pages. */
public final class TeleConfStatistics {
    private TeleConfStatistics() {
    }

    public static void clickEvent(String event) {
        Analytics.trackClick("Page_Meetings_Home_MeetingsRecordDetail", event);
    }
}
