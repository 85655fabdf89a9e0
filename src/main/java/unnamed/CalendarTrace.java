/*
 * Keeps a running count for each named point, shared by all threads and never reset, and logs the
 * new count every time a point is recorded.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Counts named points the calendar passes through (for the calendar's debug log). */
public final class CalendarTrace {
    public static final String LIST_ITEM_RECYCLE = "list_item_recycle";

    private static final ConcurrentHashMap<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    private CalendarTrace() {
    }

    public static void record(String point) {
        AtomicInteger count = COUNTS.get(point);
        if (count == null) {
            // putIfAbsent followed by a second read means that when two threads first see a point
            // at once, both end up with the same counter and neither increment is lost.
            COUNTS.putIfAbsent(point, new AtomicInteger());
            count = COUNTS.get(point);
        }
        Logger7.debug(false, "[CalendarTrace] ", point, ":", String.valueOf(count.incrementAndGet()));
    }
}
