package com.alibaba.android.calendar.data.manager;

import com.alibaba.android.calendar.data.listener.OnCalendarDataChangedListener;
import com.alibaba.android.calendar.data.listener.OnHolidayArrangementChangedListener;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import unnamed.CalendarBean;
import unnamed.HolidayArrangement;

/** The calendar's event store: loads events of a range and serves them to the views. */
public interface ICalendarEventManager {
    void addOnCalendarDataChangedListener(OnCalendarDataChangedListener listener);

    void removeOnCalendarDataChangedListener(OnCalendarDataChangedListener listener);

    /** Loads the events of the month grid around {@code calendarBean}. */
    void loadAllEvent(CalendarBean calendarBean);

    void loadAllEvent(CalendarBean calendarBean, boolean force);

    void loadAllEvent(long startMillis, long endMillis, boolean force);

    /** Loads the month grid around {@code calendarBean} from what is already at hand. */
    void loadLocalEvent(CalendarBean calendarBean, boolean immediate);

    void loadLocalEvent(long startMillis, long endMillis);

    /**
     * The loaded events of the day starting at {@code dayStartMillis}: with {@code isContainTodo}
     * the all-day ones (todos included), with {@code fillFestival} the timed ones.
     */
    List<ICalendarViewEvent> listDayEvents(boolean isContainTodo, boolean fillFestival, long dayStartMillis);

    boolean hasEvents(long dayStartMillis);

    /** The loaded events of the range last loaded. */
    List<ICalendarViewEvent> listEventsForWeekView();

    List<ICalendarViewEvent> listEventsForWeekView(long startMillis, long endMillis);

    /** The loaded events as list rows, by start time. */
    List<IEvent> listEventsForListView();

    Collection<IEvent> getEvenListFromStartTimeToEndTimeWithNoMergeEvent(long startMillis, long endMillis);

    void addOnHolidayArrangementChangedListener(OnHolidayArrangementChangedListener listener);

    void removeOnHolidayArrangementChangedListener(OnHolidayArrangementChangedListener listener);

    /** Loads the holiday arrangements; the holiday listeners are told when they are in. */
    void loadHolidayArrangements();

    /** The holiday arrangements loaded, by day. */
    Map<String, HolidayArrangement> getHolidayArrangementMap();

    /** Loads the mail calendars' events of the month grid around {@code calendarBean}. */
    void loadMailEvent(CalendarBean calendarBean);

    /** Loads the device calendar's events of the month grid around {@code calendarBean}. */
    void loadSystemEvent(CalendarBean calendarBean);
}
