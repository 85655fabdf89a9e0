package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CalendarColors {
    private CalendarColors() {
    }

    public static final int swipe_refresh_color1 = R.color.swipe_refresh_color1;
    public static final int swipe_refresh_color2 = R.color.swipe_refresh_color2;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
}
