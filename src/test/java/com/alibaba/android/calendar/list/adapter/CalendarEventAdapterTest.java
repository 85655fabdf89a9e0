/*
 * Checks that the calendar list adapter turns the events it is given into rows: a row count,
 * lookup by position with null past the end, a view type taken from each row's event type, and no
 * rows after null. The rows are minimal IEvent objects built by row, and the second is wrapped in
 * MergedEvent around an event that has no type.
 */
package com.alibaba.android.calendar.list.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.alibaba.android.calendar.list.data.object.EventType;
import com.alibaba.android.calendar.list.data.object.IEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import unnamed.MergedEvent;

@RunWith(RobolectricTestRunner.class)
public class CalendarEventAdapterTest {

    /**
     * Builds an IEvent whose id and type come from the arguments. Every time is zero, every flag
     * is false, and the folder and simple-event conversion are null, so the test depends only on
     * the id and the type.
     */
    private static IEvent row(final String id, final EventType type) {
        return new IEvent() {
            @Override
            public EventType getType() {
                return type;
            }

            @Override
            public String getUniqueId() {
                return id;
            }

            @Override
            public boolean isFirstItem() {
                return false;
            }

            @Override
            public boolean isLastItem() {
                return false;
            }

            @Override
            public long getEventDayStartTime() {
                return 0;
            }

            @Override
            public long getShowStartTimeMillis() {
                return 0;
            }

            @Override
            public boolean isAllDay() {
                return false;
            }

            @Override
            public boolean isTask() {
                return false;
            }

            @Override
            public String getCalendarId() {
                return id;
            }

            @Override
            public String getFolderId() {
                return null;
            }

            @Override
            public long getStartTime() {
                return 0;
            }

            @Override
            public com.alibaba.android.calendar.base.interfaces.data.object.SimpleCalendarEvent toSimpleCalendarEvent() {
                return null;
            }
        };
    }

    @Test
    public void rowsListAndTakeTheirKindAsViewType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarEventAdapter adapter = new CalendarEventAdapter(activity);
        IEvent first = row("a", EventType.UNKNOWN);
        IEvent untyped = row("b", null);
        // The second row wraps an event whose type is null, so position 1 tests the fallback to
        // UNKNOWN.
        adapter.setEvents(Arrays.asList(first, new MergedEvent(untyped)));

        assertEquals(2, adapter.getCount());
        assertSame(first, adapter.getItem(0));
        // Position 2 is one past the last of two rows; the adapter is expected to return null
        // rather than throw.
        assertNull(adapter.getItem(2));
        // a row without a kind is shown as unknown
        assertEquals(EventType.UNKNOWN, adapter.getEventType(1));

        // Null clears the rows instead of failing, so the count drops to 0.
        adapter.setEvents(null);
        assertEquals(0, adapter.getCount());
    }
}
