package unnamed;

/** Tells the calendar's home-screen widgets of the shown day; the app has no widget here, so it only records. */
public final class CalendarWidgetUpdater {
    private CalendarWidgetUpdater() {
    }

    public static void updateAll() {
        Logger7.log("[CalendarWidgetUpdater] update all");
    }

    public static void updateDate(long time) {
        Logger7.log("[CalendarWidgetUpdater] date ", CalendarDateUtils.formatDate(time));
    }
}
