/*
 * Serves a shared-schedule view that never holds events. Every load overload ends in the
 * three-argument loadAllEvent, which only logs the sharing user's id and tells each data listener
 * to refresh. Every list query answers a new empty collection. Holiday loads likewise only notify
 * the holiday listeners, and the holiday map is always empty. Both listener lists are
 * copy-on-write, so a listener may add or remove itself during a notification without disturbing
 * the loop over the current snapshot.
 */
package unnamed;

import com.alibaba.android.calendar.data.listener.OnCalendarDataChangedListener;
import com.alibaba.android.calendar.data.listener.OnHolidayArrangementChangedListener;
import com.alibaba.android.calendar.data.manager.ICalendarEventManager;
import com.alibaba.android.calendar.list.data.object.IEvent;
import com.alibaba.android.calendar.widget.ICalendarViewEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The events another user shares with the signed-in user, for the shared-schedule page. The
 * calendar server here keeps no shares, so every load finds none; the listeners are told of each
 * load.
 */
public final class ShareEventManager implements ICalendarEventManager {
    /**
     * The user whose shares the page shows; it is read only for the log line.
     */
    private final long userId;
    private final List<OnCalendarDataChangedListener> listeners = new CopyOnWriteArrayList<>();
    private final List<OnHolidayArrangementChangedListener> holidayListeners = new CopyOnWriteArrayList<>();

    public ShareEventManager(long userId) {
        this.userId = userId;
    }

    @Override
    public void addOnCalendarDataChangedListener(OnCalendarDataChangedListener listener) {
        // There is no duplicate check, so a listener added twice is notified twice per load.
        listeners.add(listener);
    }

    @Override
    public void removeOnCalendarDataChangedListener(OnCalendarDataChangedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void addOnHolidayArrangementChangedListener(OnHolidayArrangementChangedListener listener) {
        holidayListeners.add(listener);
    }

    @Override
    public void removeOnHolidayArrangementChangedListener(OnHolidayArrangementChangedListener listener) {
        holidayListeners.remove(listener);
    }

    /**
     * Bean-based loads ignore the bean and pass a zero range, which the ranged load does not read.
     */
    @Override
    public void loadAllEvent(CalendarBean calendarBean) {
        loadAllEvent(0, 0, false);
    }

    @Override
    public void loadAllEvent(CalendarBean calendarBean, boolean force) {
        loadAllEvent(0, 0, force);
    }

    /**
     * Whatever the range or force flag, each call notifies every data listener registered at that
     * moment exactly once.
     */
    @Override
    public void loadAllEvent(long startMillis, long endMillis, boolean force) {
        Logger7.info("[ShareEventManager] nothing shared by ", String.valueOf(userId));
        for (OnCalendarDataChangedListener listener : listeners) {
            listener.onDataChanged();
        }
    }

    @Override
    public void loadLocalEvent(CalendarBean calendarBean, boolean immediate) {
        loadAllEvent(0, 0, false);
    }

    @Override
    public void loadLocalEvent(long startMillis, long endMillis) {
        // This overload keeps the caller's range when forwarding, unlike the bean-based overloads;
        // the range still has no effect.
        loadAllEvent(startMillis, endMillis, false);
    }

    @Override
    public void loadMailEvent(CalendarBean calendarBean) {
        loadAllEvent(0, 0, false);
    }

    @Override
    public void loadSystemEvent(CalendarBean calendarBean) {
        loadAllEvent(0, 0, false);
    }

    @Override
    public void loadHolidayArrangements() {
        for (OnHolidayArrangementChangedListener listener : holidayListeners) {
            listener.onDataChanged();
        }
    }

    @Override
    public Map<String, HolidayArrangement> getHolidayArrangementMap() {
        // A fresh map on each call, so callers may change it without affecting later calls.
        return new HashMap<>();
    }

    @Override
    public List<ICalendarViewEvent> listDayEvents(boolean isContainTodo, boolean fillFestival, long dayStartMillis) {
        // Each query builds a new empty list, so a caller that fills it shares nothing with other
        // callers.
        return new ArrayList<>();
    }

    @Override
    public boolean hasEvents(long dayStartMillis) {
        return false;
    }

    @Override
    public List<ICalendarViewEvent> listEventsForWeekView() {
        return new ArrayList<>();
    }

    @Override
    public List<ICalendarViewEvent> listEventsForWeekView(long startMillis, long endMillis) {
        return new ArrayList<>();
    }

    @Override
    public List<IEvent> listEventsForListView() {
        return new ArrayList<>();
    }

    @Override
    public Collection<IEvent> getEvenListFromStartTimeToEndTimeWithNoMergeEvent(long startMillis, long endMillis) {
        return new ArrayList<>();
    }
}
