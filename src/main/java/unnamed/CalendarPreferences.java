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
}
