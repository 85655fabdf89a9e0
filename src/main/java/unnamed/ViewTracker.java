/*
 * Names the schedule screen's analytics events: five constants for which view is shown and six for
 * taps, long presses and event creation. track sends one of them as a custom event.
 */
package unnamed;

/** Records which schedule view is shown and what is tapped in it. */
public final class ViewTracker {
    public static final String VIEW_THREE_DIURNAL = "calendar_view_three_diurnal";
    public static final String VIEW_WEEK = "calendar_view_week";
    public static final String VIEW_FULL_MONTH = "calendar_view_full_month";
    public static final String VIEW_LIST = "calendar_view_list";
    public static final String VIEW_DIURNAL = "calendar_view_diurnal";
    public static final String CREATE_CLICK = "calendar_view_create_click";
    public static final String DETAIL_CLICK = "calendar_view_detail_click";
    public static final String EVENT_LONG_CLICK = "calendar_view_event_long_click";
    public static final String EVENT_LONG_CLICK_DISABLED = "calendar_view_event_long_click_disabled";
    public static final String EVENT_CLICK = "calendar_view_event_click";
    public static final String CREATE_EVENT = "calendar_view_create_event";

    private ViewTracker() {
    }

    /**
     * Sends the event name with no extra parameters, since null is passed for them.
     */
    public static void track(String event) {
        SpmTracker.getInstance().customEvent(event, null);
    }
}
