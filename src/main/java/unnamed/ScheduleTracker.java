/*
 * Sends a named custom event to SpmTracker with a null second argument. The constants below are
 * the event names.
 */
package unnamed;

/** Records the schedule home's usage events. */
public final class ScheduleTracker {
    public static final String BACK_TODAY = "calendar_home_back_today";
    public static final String CREATE_CALENDAR = "calendar_home_create";
    public static final String MODE_CHANGE = "calendar_home_mode_change";
    public static final String PAGE_OPEN = "calendar_home_open";

    private ScheduleTracker() {
    }

    public static void track(String event) {
        SpmTracker.getInstance().customEvent(event, null);
    }
}
