package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CalendarDimens {
    private CalendarDimens() {
    }

    public static final int calendar_side_bar_corner_radius = R.dimen.calendar_side_bar_corner_radius;
}
