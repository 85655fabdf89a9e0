package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CalendarColorIds {
    private CalendarColorIds() {
    }

    public static final int ui_common_list_bg_z1_color = R.color.ui_common_list_bg_z1_color;
}
