package unnamed;

import com.alibaba.android.calendar.data.listener.OnCalendarDataChangedListener;
import com.alibaba.android.calendar.data.listener.OnHolidayArrangementChangedListener;
import com.alibaba.android.calendar.data.manager.ICalendarEventManager;
import com.alibaba.android.calendar.data.server.CalendarServer;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.util.CalendarFragmentUtils;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;
import com.alibaba.wukong.auth.AuthService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The user's own calendar events: those the calendar server holds for the ranges loaded, kept
 * here and handed to the views; every load tells the data-changed listeners. Another user's
 * sign-in drops the events kept for the one before.
 */
public final class AggregatedEventManager implements ICalendarEventManager {
    private static final AggregatedEventManager INSTANCE = new AggregatedEventManager();
    private static final long DAY = 86400000L;

    private final List<OnCalendarDataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final List<OnHolidayArrangementChangedListener> holidayListeners = new CopyOnWriteArrayList<>();
    private final Map<Long, CalendarServer.EventRecord> loaded = new LinkedHashMap<>();
    private long loadedStart;
    private long loadedEnd;
    private long loadedUid;

    private AggregatedEventManager() {
    }

    public static AggregatedEventManager getInstance() {
        return INSTANCE;
    }

    @Override
    public void addOnCalendarDataChangedListener(OnCalendarDataChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeOnCalendarDataChangedListener(OnCalendarDataChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void loadAllEvent(CalendarBean calendarBean) {
        loadAllEvent(calendarBean, false);
    }

    @Override
    public void loadAllEvent(CalendarBean calendarBean, boolean force) {
        if (calendarBean == null) {
            return;
        }
        loadAllEvent(CalendarFragmentUtils.getMonthViewStartMillis(calendarBean), CalendarFragmentUtils.getMonthViewEndMillis(calendarBean), force);
    }

    @Override
    public void loadAllEvent(long startMillis, long endMillis, boolean force) {
        load(startMillis, endMillis, true);
    }

    /** Loads the range; only a view's load (not a window's, as the efficiency island's) moves the range the views show. */
    private void load(long startMillis, long endMillis, boolean viewRange) {
        List<CalendarServer.EventRecord> records = CalendarServer.getInstance().listEvents(startMillis, endMillis);
        synchronized (this) {
            keepSignedInUsersOnly();
            // the range is taken as the server has it now: events moved out of it or gone leave
            for (CalendarServer.EventRecord record : inRange(startMillis, endMillis)) {
                loaded.remove(record.eventId);
            }
            for (CalendarServer.EventRecord record : records) {
                loaded.put(record.eventId, record);
            }
            if (viewRange) {
                loadedStart = startMillis;
                loadedEnd = endMillis;
            }
        }
        for (OnCalendarDataChangedListener listener : listeners) {
            listener.onDataChanged();
        }
    }

    /**
     * A reload: the day's month is loaded and joins the range the views show, which it does not
     * replace (the list mode asks for the day six weeks ahead of the one it shows).
     */
    @Override
    public void loadLocalEvent(CalendarBean calendarBean, boolean immediate) {
        if (calendarBean == null) {
            return;
        }
        long start = CalendarFragmentUtils.getMonthViewStartMillis(calendarBean);
        long end = CalendarFragmentUtils.getMonthViewEndMillis(calendarBean);
        synchronized (this) {
            if (loadedEnd > loadedStart) {
                start = Math.min(start, loadedStart);
                end = Math.max(end, loadedEnd);
            }
        }
        load(start, end, true);
    }

    @Override
    public void loadLocalEvent(long startMillis, long endMillis) {
        load(startMillis, endMillis, false);
    }

    @Override
    public List<ICalendarViewEvent> listDayEvents(boolean isContainTodo, boolean fillFestival, long dayStartMillis) {
        long dayStart = CalendarDateUtils.getStartOfDay(dayStartMillis);
        List<ICalendarViewEvent> result = new ArrayList<>();
        for (CalendarServer.EventRecord record : inRange(dayStart, dayStart + DAY - 1)) {
            if (record.allDay ? isContainTodo : fillFestival) {
                result.add(new CalendarListEvent(record, dayStart));
            }
        }
        return result;
    }

    @Override
    public boolean hasEvents(long dayStartMillis) {
        long dayStart = CalendarDateUtils.getStartOfDay(dayStartMillis);
        return !inRange(dayStart, dayStart + DAY - 1).isEmpty();
    }

    @Override
    public List<ICalendarViewEvent> listEventsForWeekView() {
        return listEventsForWeekView(loadedStart, loadedEnd);
    }

    @Override
    public List<ICalendarViewEvent> listEventsForWeekView(long startMillis, long endMillis) {
        List<ICalendarViewEvent> result = new ArrayList<>();
        for (CalendarServer.EventRecord record : inRange(startMillis, endMillis)) {
            result.add(new CalendarListEvent(record, CalendarDateUtils.getStartOfDay(record.startMillis)));
        }
        return result;
    }

    /** One row per event and day it covers, day by day; the first and last rows of a day are marked. */
    @Override
    public List<IEvent> listEventsForListView() {
        List<IEvent> rows = new ArrayList<>();
        for (long day = CalendarDateUtils.getStartOfDay(loadedStart); day <= loadedEnd; day += DAY) {
            List<CalendarServer.EventRecord> dayRecords = inRange(day, day + DAY - 1);
            for (int i = 0; i < dayRecords.size(); i++) {
                CalendarListEvent row = new CalendarListEvent(dayRecords.get(i), day);
                row.firstItem = i == 0;
                row.lastItem = i == dayRecords.size() - 1;
                rows.add(row);
            }
        }
        return rows;
    }

    @Override
    public Collection<IEvent> getEvenListFromStartTimeToEndTimeWithNoMergeEvent(long startMillis, long endMillis) {
        List<IEvent> result = new ArrayList<>();
        for (CalendarServer.EventRecord record : inRange(startMillis, endMillis)) {
            result.add(new CalendarListEvent(record, CalendarDateUtils.getStartOfDay(record.startMillis)));
        }
        return result;
    }

    @Override
    public void addOnHolidayArrangementChangedListener(OnHolidayArrangementChangedListener listener) {
        if (listener != null && !holidayListeners.contains(listener)) {
            holidayListeners.add(listener);
        }
    }

    @Override
    public void removeOnHolidayArrangementChangedListener(OnHolidayArrangementChangedListener listener) {
        holidayListeners.remove(listener);
    }

    /** No holiday source is joined here, so the arrangements stay empty; the listeners are still told. */
    @Override
    public void loadHolidayArrangements() {
        for (OnHolidayArrangementChangedListener listener : holidayListeners) {
            listener.onDataChanged();
        }
    }

    @Override
    public Map<String, HolidayArrangement> getHolidayArrangementMap() {
        return new HashMap<>();
    }

    /** The server serves the mail calendars' events with the others, so this loads the month again. */
    @Override
    public void loadMailEvent(CalendarBean calendarBean) {
        loadAllEvent(calendarBean, false);
    }

    /** The device calendar is not read into the store here, so this loads the month again from the server. */
    @Override
    public void loadSystemEvent(CalendarBean calendarBean) {
        loadAllEvent(calendarBean, false);
    }

    /**
     * One list row for {@code events} (a day's all-day tasks): the first of them, marked with the
     * day as its group id; null where there is none.
     */
    public ICalendarViewEvent getAggregatedEvent(List<ICalendarViewEvent> events) {
        if (events == null || events.isEmpty() || !(events.get(0) instanceof CalendarListEvent)) {
            return null;
        }
        CalendarListEvent first = (CalendarListEvent) events.get(0);
        CalendarListEvent row = new CalendarListEvent(first.record, first.getEventDayStartTime());
        row.aggregateId = String.valueOf(first.getEventDayStartTime());
        return row;
    }

    private synchronized void keepSignedInUsersOnly() {
        long uid = AuthService.getInstance().getOpenId();
        if (uid != loadedUid) {
            loaded.clear();
            loadedUid = uid;
        }
    }

    private synchronized List<CalendarServer.EventRecord> inRange(long startMillis, long endMillis) {
        keepSignedInUsersOnly();
        List<CalendarServer.EventRecord> result = new ArrayList<>();
        for (CalendarServer.EventRecord record : loaded.values()) {
            if (record.startMillis <= endMillis && record.endMillis > startMillis) {
                result.add(record);
            }
        }
        java.util.Collections.sort(result, (a, b) -> Long.compare(a.startMillis, b.startMillis));
        return result;
    }
}
