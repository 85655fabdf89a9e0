/*
 * Creates events on the CalendarServer singleton and loads them into the AggregatedEventManager
 * singleton for one day. It then reads them back by day, by kind and as list rows. The server is
 * cleared after each test, so events do not carry over.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.List;

/** The calendar's event store over the calendar server. */
@RunWith(RobolectricTestRunner.class)
public class AggregatedEventManagerTest {
    /**
     * This is the start of 15 December 2026. Offsets below are in milliseconds: 3600000 per hour
     * and 86400000 per day.
     */
    private final long day = new CalendarBean(2026, Calendar.DECEMBER, 15).getDayStartMillis();

    @After
    public void tearDown() {
        CalendarServer.getInstance().clear();
    }

    @Test
    public void aCreatedEventListsAgainOnItsDay() {
        AggregatedEventManager manager = AggregatedEventManager.getInstance();
        final int[] told = {0};
        manager.addOnCalendarDataChangedListener(() -> told[0]++);
        CalendarServer.getInstance().createEvent("Review", day + 9 * 3600000L, day + 10 * 3600000L, false, null);
        CalendarServer.getInstance().createEvent("Trip", day, day + 86400000L, true, null);

        manager.loadAllEvent(new CalendarBean(2026, Calendar.DECEMBER, 15));

        // Loading two events fires the data-changed listener once, not once per event.
        assertEquals(1, told[0]);
        // The flag pairs pick the kind: (false, true) returns only the 9:00 to 10:00 event, and
        // (true, false) returns the all-day one.
        List<ICalendarViewEvent> timed = manager.listDayEvents(false, true, day);
        assertEquals(1, timed.size());
        assertEquals("Review", timed.get(0).getTitle());
        List<ICalendarViewEvent> allDay = manager.listDayEvents(true, false, day);
        assertEquals("Trip", allDay.get(0).getTitle());
        assertTrue(manager.hasEvents(day));
        // The all-day event ends exactly at the next day's start, yet that day has no events, so
        // an event's end is exclusive.
        assertFalse(manager.hasEvents(day + 86400000L));
        List<IEvent> rows = manager.listEventsForListView();
        // Both events become list rows, and the first and last carry the edge flags.
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).isFirstItem());
        assertTrue(rows.get(1).isLastItem());
    }
}
