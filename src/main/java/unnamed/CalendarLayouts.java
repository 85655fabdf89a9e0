package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CalendarLayouts {
    private CalendarLayouts() {
    }

    public static final int calendar_layout_event_common = R.layout.calendar_layout_event_common;
    public static final int calendar_layout_event_common_v8 = R.layout.calendar_layout_event_common_v8;
}
