package unnamed;

/** Reports the calendar's named usage events. */
public final class CalendarTracker {
    private CalendarTracker() {
    }

    public static void track(String event) {
        SpmTracker.getInstance().customEvent(event, null);
    }
}
