package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.alibaba.android.calendar.list.data.object.EventType;
import com.alibaba.android.calendar.list.holder.AbsEventHolder;
import com.alibaba.android.calendar.list.holder.CalendarEventHolder;

/**
 * Makes the holder of a schedule list row by the row's kind, inflated into {@code parent}; null
 * for a kind that has no holder.
 */
public final class EventHolderFactory {
    private EventHolderFactory() {
    }

    public static AbsEventHolder create(Activity activity, EventType type, ViewGroup parent) {
        AbsEventHolder holder = newHolder(type);
        if (holder != null) {
            holder.inflate(activity, parent);
        }
        return holder;
    }

    private static AbsEventHolder newHolder(EventType type) {
        switch (type) {
            case CALENDAR:
                return new CalendarEventHolder();
            case UNKNOWN:
            default:
                return null;
        }
    }
}
