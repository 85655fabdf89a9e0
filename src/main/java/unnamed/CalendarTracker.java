/*
 * Reports usage events by name through the shared tracker, with no extra parameters; the three
 * shortcuts each send one fixed event name.
 */
package unnamed;

/** Reports the calendar's named usage events. */
public final class CalendarTracker {
    private CalendarTracker() {
    }

    public static void track(String event) {
        SpmTracker.getInstance().customEvent(event, null);
    }

    public static void refreshAccountState() {
        track("calendar_refresh_account_state");
    }

    public static void refreshTaskConfig() {
        track("calendar_refresh_task_config");
    }

    public static void switchToDayMode() {
        track("calendar_switch_to_day_mode");
    }
}
