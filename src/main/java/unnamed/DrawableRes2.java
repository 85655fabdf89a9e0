/*
 * Gives code a set of drawable resource ids under one class name. Each field copies the matching
 * id from the app's generated R.drawable table, so it equals that entry. The values can be passed
 * to any API taking a drawable resource id. One name is shared with DrawableRes.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DrawableRes2 {
    /**
     * Private and empty, so there are never instances; the fields are read statically.
     */
    private DrawableRes2() {
    }

    /**
     * This field and its _dark partner are separate resources. Which one applies is decided by the
     * code that reads them, not by this class.
     */
    public static final int bg_corner_24_selet_panel = R.drawable.bg_corner_24_selet_panel;
    public static final int bg_corner_24_selet_panel_dark = R.drawable.bg_corner_24_selet_panel_dark;
    public static final int bg_corner_gray6_3 = R.drawable.bg_corner_gray6_3;
    /**
     * Also declared in DrawableRes. Both read the same R.drawable entry and hold the same int.
     */
    public static final int bg_rect_solid_fg_alpha_60_round = R.drawable.bg_rect_solid_fg_alpha_60_round;
    public static final int bg_select_org_bottom_dark_v2 = R.drawable.bg_select_org_bottom_dark_v2;
    public static final int bg_select_org_bottom_v2 = R.drawable.bg_select_org_bottom_v2;
    public static final int bg_select_org_dark_v2 = R.drawable.bg_select_org_dark_v2;
    public static final int bg_select_org_v2 = R.drawable.bg_select_org_v2;
    public static final int bg_shape_conf_control_v2 = R.drawable.bg_shape_conf_control_v2;
    public static final int bg_x_home_header_dark_round_16 = R.drawable.bg_x_home_header_dark_round_16;
    public static final int bg_x_home_header_no_theme_round_16 = R.drawable.bg_x_home_header_no_theme_round_16;
    public static final int bg_x_home_header_oval = R.drawable.bg_x_home_header_oval;
    public static final int bg_x_home_header_round_20 = R.drawable.bg_x_home_header_round_20;
    public static final int bg_x_home_header_theme_round_16 = R.drawable.bg_x_home_header_theme_round_16;
    public static final int bg_x_network_home_header_round_16 = R.drawable.bg_x_network_home_header_round_16;
    public static final int device_status_bg_corner = R.drawable.device_status_bg_corner;
    public static final int dt_bg_rich_input_default_view_v8 = R.drawable.dt_bg_rich_input_default_view_v8;
    public static final int dt_bg_rich_input_edit_layout = R.drawable.dt_bg_rich_input_edit_layout;
    public static final int dt_bg_rich_input_edit_layout_v8 = R.drawable.dt_bg_rich_input_edit_layout_v8;
    /**
     * The island fields from here down are each a distinct resource with its own id, and no
     * ordering among them is implied by this class.
     */
    public static final int icon_attendance_island = R.drawable.icon_attendance_island;
    public static final int icon_event_island = R.drawable.icon_event_island;
    public static final int icon_live_island = R.drawable.icon_live_island;
    public static final int icon_message_notification_island = R.drawable.icon_message_notification_island;
    public static final int icon_todo_island = R.drawable.icon_todo_island;
    public static final int icon_video_meeting_island = R.drawable.icon_video_meeting_island;
    public static final int icon_wifi_error_island = R.drawable.icon_wifi_error_island;
}
