/*
 * Re-exports string resource ids from the app's R class under the same names, so code in this
 * package reads them from AppStringIds. Each constant holds exactly the id of the R.string entry
 * with the matching name.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class AppStringIds {
    /**
     * Private constructor: the class only holds constants and has no instances.
     */
    private AppStringIds() {
    }

    public static final int TL_meeting_new_dingtalk_48 = R.string.TL_meeting_new_dingtalk_48;
    public static final int ding_icons_Check_L_outlined = R.string.ding_icons_Check_L_outlined;
    public static final int ding_icons_SmallArrowDown_L_outlined = R.string.ding_icons_SmallArrowDown_L_outlined;
    public static final int ding_icons_SmallArrowUp_L_outlined = R.string.ding_icons_SmallArrowUp_L_outlined;
    public static final int ding_icons_Voice_outlined = R.string.ding_icons_Voice_outlined;
    /**
     * Names keep R's spelling unchanged, so a field here and its R.string entry always hold the
     * same id.
     */
    public static final int dt_common_cancel = R.string.dt_common_cancel;
    public static final int dt_conf_home_enter_classroom = R.string.dt_conf_home_enter_classroom;
    public static final int dt_conf_home_enter_conf = R.string.dt_conf_home_enter_conf;
    public static final int dt_conf_home_enter_live = R.string.dt_conf_home_enter_live;
    public static final int dt_conf_home_history_records = R.string.dt_conf_home_history_records;
    public static final int dt_conf_home_in_classroom_num_title = R.string.dt_conf_home_in_classroom_num_title;
    public static final int dt_conf_home_in_meeting_num_title = R.string.dt_conf_home_in_meeting_num_title;
    public static final int dt_conf_invite_ticket_colon = R.string.dt_conf_invite_ticket_colon;
    public static final int dt_conf_video_history = R.string.dt_conf_video_history;
    public static final int dt_conf_video_history_log = R.string.dt_conf_video_history_log;
    public static final int dt_conf_video_home_live_ongoing = R.string.dt_conf_video_home_live_ongoing;
    public static final int dt_conference_status_ongoing = R.string.dt_conference_status_ongoing;
    /**
     * Adding a string means adding a field of the same name that reads it from R.string, as these
     * fields do.
     */
    public static final int icon_live = R.string.icon_live;
    public static final int icon_onlineclass_line = R.string.icon_onlineclass_line;
}
