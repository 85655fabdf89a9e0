/*
 * Mirrors selected string resource ids from the app's own R class under identical field names, so
 * code can name them through this holder. Each field is a public static final int taken from the
 * imported app R.string, not from the platform's android.R.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class StringIdRes {
    /**
     * Private, so the class only carries constants and is never instantiated.
     */
    private StringIdRes() {
    }

    /**
     * The int is a resource id, not text; turning it into a string still takes a Context's
     * resources.
     */
    public static final int ding_icons_CloseCircled_filled = R.string.ding_icons_CloseCircled_filled;
    public static final int ding_icons_DropDownArrowDown_outlined = R.string.ding_icons_DropDownArrowDown_outlined;
    public static final int ding_icons_Ipad_L_outlined = R.string.ding_icons_Ipad_L_outlined;
    public static final int ding_icons_Multidevice_L_outlined = R.string.ding_icons_Multidevice_L_outlined;
    public static final int ding_icons_PullUpArrow_outlined = R.string.ding_icons_PullUpArrow_outlined;
    public static final int dt_calendar_aggregate_title_at = R.string.dt_calendar_aggregate_title_at;
    public static final int dt_calendar_has_more_at = R.string.dt_calendar_has_more_at;
    public static final int dt_calendar_todo_event_reminder = R.string.dt_calendar_todo_event_reminder;
    /**
     * Names are kept in ASCII order, which makes a missing entry easy to spot; a duplicate field
     * name would not compile.
     */
    public static final int dt_conv_list_status_connecting = R.string.dt_conv_list_status_connecting;
    public static final int dt_conv_list_status_disconnected = R.string.dt_conv_list_status_disconnected;
    public static final int dt_conv_list_status_receiving = R.string.dt_conv_list_status_receiving;
    public static final int dt_ding_calendar_list_pos_at = R.string.dt_ding_calendar_list_pos_at;
    public static final int dt_ding_meeting_time_prefix = R.string.dt_ding_meeting_time_prefix;
    public static final int dt_live_current_lives_at = R.string.dt_live_current_lives_at;
    public static final int dt_meeting_island_at = R.string.dt_meeting_island_at;
    public static final int dt_skin_realm_group_name = R.string.dt_skin_realm_group_name;
    public static final int icon_iPad = R.string.icon_iPad;
    public static final int icon_macos = R.string.icon_macos;
    public static final int icon_mobilephone = R.string.icon_mobilephone;
    public static final int icon_multidevice = R.string.icon_multidevice;
    public static final int icon_team = R.string.icon_team;
    public static final int icon_windows = R.string.icon_windows;
}
