package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CalendarLayoutIds {
    private CalendarLayoutIds() {
    }

    public static final int calendar_viewstub_monthview_layout_v8 = R.layout.calendar_viewstub_monthview_layout_v8;
    public static final int calendar_viewstub_weekview_layout_v8 = R.layout.calendar_viewstub_weekview_layout_v8;
}
