package unnamed;

/** The calendar's log lines (the reminders' among them). */
public final class CalendarLog {
    private CalendarLog() {
    }

    public static void log(Object... parts) {
        Logger7.log(parts);
    }
}
