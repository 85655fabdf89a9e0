package unnamed;

/** Tells of the schedule home's shown day; nothing else in the app listens here, so it only records. */
public final class DateBroadcaster {
    private DateBroadcaster() {
    }

    public static void notifyDateChanged(long time) {
        Logger7.log("[DateBroadcaster] date changed ", CalendarDateUtils.formatDate(time));
    }
}
