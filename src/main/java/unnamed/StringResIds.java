package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StringResIds {
    private StringResIds() {
    }

    public static final int dt_calendar_btn_jump = R.string.dt_calendar_btn_jump;
    public static final int dt_calendar_btn_select_myself_calendar = R.string.dt_calendar_btn_select_myself_calendar;
    public static final int dt_calendar_folder_default_selected_msg = R.string.dt_calendar_folder_default_selected_msg;
}
