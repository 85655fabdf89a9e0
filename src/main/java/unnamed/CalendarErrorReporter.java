package unnamed;

/** Reports the calendar's unexpected states to the log. */
public final class CalendarErrorReporter {
    private CalendarErrorReporter() {
    }

    public static void report(String message) {
        android.util.Log.w("CalendarError", message);
    }
}
