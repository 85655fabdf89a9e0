package unnamed;

/** The schedule home's stored choices: the mode it shows and the mode it last left. */
public final class CalendarPreferences {
    static final String KEY_CALENDAR_MODE = "calendar_mode";
    static final String KEY_LAST_MODE = "calendar_last_mode";

    private CalendarPreferences() {
    }

    public static void saveCalendarMode(String mode) {
        PreferenceStore.putString(KEY_CALENDAR_MODE, mode);
    }

    /** The mode saved last, or null. */
    public static String getCalendarMode() {
        return PreferenceStore.getString(KEY_CALENDAR_MODE, null);
    }

    public static void saveLastMode(String mode) {
        PreferenceStore.putString(KEY_LAST_MODE, mode);
    }

    /** Counts a showing of the day view's "more events above/below" indicator. */
    public static void onIndicatorShown() {
        SpmTracker.getInstance().customEvent("calendar_diurnal_indicator_show", null);
    }

    /** Counts a tap on the day view's "more events above/below" indicator. */
    public static void onIndicatorClicked() {
        SpmTracker.getInstance().uploadClickPropsWithSpmD("calendar_diurnal_indicator_click");
    }

    /** Counts the folding ({@code true}) or unfolding of the calendar header. */
    public static void logFold(boolean isFold) {
        SpmTracker.getInstance().customEvent(isFold ? "calendar_header_fold" : "calendar_header_unfold", null);
    }

    /** Counts the opening ({@code true}) or closing of the month in the calendar header. */
    public static void logOpen(boolean isOpen) {
        SpmTracker.getInstance().customEvent(isOpen ? "calendar_header_open" : "calendar_header_close", null);
    }

    /** Counts a tap on the control named {@code name}. */
    public static void commitClick(String name) {
        SpmTracker.getInstance().uploadClickPropsWithSpmD(name);
    }

    public static void recordClick(String name) {
        SpmTracker.getInstance().uploadClickPropsWithSpmD(name);
    }

    public static void logBackToday() {
        SpmTracker.getInstance().customEvent("calendar_log_back_today", null);
    }

    public static void logCreateCalendar() {
        SpmTracker.getInstance().customEvent("calendar_log_create_calendar", null);
    }

    public static void logCreateThreeDiurnal() {
        SpmTracker.getInstance().customEvent("calendar_log_create_three_diurnal", null);
    }

    public static void logDayClick() {
        SpmTracker.getInstance().customEvent("calendar_log_day_click", null);
    }

    public static void logDiurnalMode() {
        SpmTracker.getInstance().customEvent("calendar_log_diurnal_mode", null);
    }

    public static void logFullMonthMode() {
        SpmTracker.getInstance().customEvent("calendar_log_full_month_mode", null);
    }

    public static void logListMode() {
        SpmTracker.getInstance().customEvent("calendar_log_list_mode", null);
    }

    public static void logPageChange() {
        SpmTracker.getInstance().customEvent("calendar_log_page_change", null);
    }

    public static void logThreeDiurnalMode() {
        SpmTracker.getInstance().customEvent("calendar_log_three_diurnal_mode", null);
    }

    public static void logVerticalFling() {
        SpmTracker.getInstance().customEvent("calendar_log_vertical_fling", null);
    }

    public static void logWeekMode() {
        SpmTracker.getInstance().customEvent("calendar_log_week_mode", null);
    }

    public static void recordFromIntent() {
        SpmTracker.getInstance().customEvent("calendar_record_from_intent", null);
    }

    public static void recordIntentHandled() {
        SpmTracker.getInstance().customEvent("calendar_record_intent_handled", null);
    }

    public static void recordMonthCreateClick() {
        SpmTracker.getInstance().customEvent("calendar_record_month_create_click", null);
    }

    public static void recordMonthDateChanged() {
        SpmTracker.getInstance().customEvent("calendar_record_month_date_changed", null);
    }

    public static void recordMonthEventClick() {
        SpmTracker.getInstance().customEvent("calendar_record_month_event_click", null);
    }
}
