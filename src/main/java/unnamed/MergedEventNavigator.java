package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.calendar.base.interfaces.CalendarInterface;
import com.alibaba.android.calendar.util.CalendarFragmentUtils;

/** Opens the events a merged list row stands for: the calendar home at the row's event. */
public final class MergedEventNavigator {
    private MergedEventNavigator() {
    }

    public static void open(Activity activity, MergedEvent event, Bundle extras) {
        if (activity == null || event == null) {
            return;
        }
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putString(CalendarFragmentUtils.KEY_EVENT_UNIQUE_ID, event.getUniqueId());
        CalendarInterface.getInstance().navToCalendarHome(activity, args);
    }
}
