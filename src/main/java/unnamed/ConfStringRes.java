/*
 * Copies string resource ids of the app's R class into constants of the same names, so conference
 * code reads them from one class; each field only holds the id of the R.string field that shares
 * its name, and none is derived or changed.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ConfStringRes {
    /**
     * Private, so the class is only a holder of constants and is never instantiated.
     */
    private ConfStringRes() {
    }

    /**
     * Each field gets its value from R.string when this class is initialised. The ids come from
     * the resource build, so a string removed or renamed in the resources fails to compile here
     * rather than at run time. Adding a constant means adding both the resource and a line here.
     */
    public static final int TL_share_screen_start_24 = R.string.TL_share_screen_start_24;
    /**
     * Fields are kept in ASCII order of their names, with capitals first, which makes it easy to
     * find one or see a gap. A second field with the same name would not compile.
     */
    public static final int TL_warning_24 = R.string.TL_warning_24;
    public static final int conf_txt_conference_compere_title = R.string.conf_txt_conference_compere_title;
    public static final int conf_txt_voip_slience = R.string.conf_txt_voip_slience;
    public static final int conf_txt_you_flag = R.string.conf_txt_you_flag;
    public static final int dt_calendar_input_empty = R.string.dt_calendar_input_empty;
    public static final int dt_conf_accept_pending_in_call_tips = R.string.dt_conf_accept_pending_in_call_tips;
    public static final int dt_conf_accept_pending_in_conf_tips = R.string.dt_conf_accept_pending_in_conf_tips;
    public static final int dt_conf_been_set_as_host = R.string.dt_conf_been_set_as_host;
    public static final int dt_conf_camera_disabled_in_audio_conf = R.string.dt_conf_camera_disabled_in_audio_conf;
    public static final int dt_conf_cancel_mute = R.string.dt_conf_cancel_mute;
    public static final int dt_conf_cancel_sticky_member_success = R.string.dt_conf_cancel_sticky_member_success;
    public static final int dt_conf_change_name = R.string.dt_conf_change_name;
    public static final int dt_conf_create_group_limit_tips = R.string.dt_conf_create_group_limit_tips;
    public static final int dt_conf_enter_conf = R.string.dt_conf_enter_conf;
    public static final int dt_conf_global_virtual_bg_set = R.string.dt_conf_global_virtual_bg_set;
    public static final int dt_conf_incoming_call_pause_conf = R.string.dt_conf_incoming_call_pause_conf;
    public static final int dt_conf_mcu_mute_all_tips = R.string.dt_conf_mcu_mute_all_tips;
    public static final int dt_conf_mozi_been_muted = R.string.dt_conf_mozi_been_muted;
    public static final int dt_conf_mozi_cancel_muted = R.string.dt_conf_mozi_cancel_muted;
    public static final int dt_conf_mozi_mute_all_disable = R.string.dt_conf_mozi_mute_all_disable;
    public static final int dt_conf_mozi_unmute_all_disable = R.string.dt_conf_mozi_unmute_all_disable;
    public static final int dt_conf_mozi_you_have = R.string.dt_conf_mozi_you_have;
    /**
     * The value is an int id, not text. It is shown by passing it to something that resolves
     * string resources, such as Context.getString or a notify call taking a resource id.
     */
    public static final int dt_conf_network_not_available_alert = R.string.dt_conf_network_not_available_alert;
    public static final int dt_conf_notify_can_not_free_browsing = R.string.dt_conf_notify_can_not_free_browsing;
    public static final int dt_conf_notify_doc_back_to_screenshare = R.string.dt_conf_notify_doc_back_to_screenshare;
    public static final int dt_conf_notify_doc_when_screenshare_attendee = R.string.dt_conf_notify_doc_when_screenshare_attendee;
    public static final int dt_conf_pre_join_enter_room_code = R.string.dt_conf_pre_join_enter_room_code;
    public static final int dt_conf_pre_join_enter_self_name = R.string.dt_conf_pre_join_enter_self_name;
    public static final int dt_conf_pre_join_video_conf_name = R.string.dt_conf_pre_join_video_conf_name;
    public static final int dt_conf_pre_join_voip_close_camera = R.string.dt_conf_pre_join_voip_close_camera;
    public static final int dt_conf_quick_reply_success = R.string.dt_conf_quick_reply_success;
    public static final int dt_conf_quick_reply_tips = R.string.dt_conf_quick_reply_tips;
    public static final int dt_conf_reject_pending_tips = R.string.dt_conf_reject_pending_tips;
    public static final int dt_conf_ringtone_meeting = R.string.dt_conf_ringtone_meeting;
    public static final int dt_conf_ringtone_meeting_detail = R.string.dt_conf_ringtone_meeting_detail;
    public static final int dt_conf_ringtone_voip = R.string.dt_conf_ringtone_voip;
    public static final int dt_conf_ringtone_voip_detail = R.string.dt_conf_ringtone_voip_detail;
    public static final int dt_conf_screencast_close_audio = R.string.dt_conf_screencast_close_audio;
    public static final int dt_conf_screencast_doc_changed = R.string.dt_conf_screencast_doc_changed;
    public static final int dt_conf_screencast_doc_changed_tip = R.string.dt_conf_screencast_doc_changed_tip;
    public static final int dt_conf_screencast_free_browsing = R.string.dt_conf_screencast_free_browsing;
    public static final int dt_conf_screencast_open_audio = R.string.dt_conf_screencast_open_audio;
    public static final int dt_conf_screencast_sharing = R.string.dt_conf_screencast_sharing;
    public static final int dt_conf_screencast_sharing_v2 = R.string.dt_conf_screencast_sharing_v2;
    public static final int dt_conf_sharing_device_audio_fail = R.string.dt_conf_sharing_device_audio_fail;
    public static final int dt_conf_sharing_device_audio_off = R.string.dt_conf_sharing_device_audio_off;
    public static final int dt_conf_sharing_device_audio_on = R.string.dt_conf_sharing_device_audio_on;
    public static final int dt_conf_start_mute_all = R.string.dt_conf_start_mute_all;
    public static final int dt_conf_start_screenshare = R.string.dt_conf_start_screenshare;
    public static final int dt_conf_start_screenshare_attendee = R.string.dt_conf_start_screenshare_attendee;
    public static final int dt_conf_start_screenshare_self = R.string.dt_conf_start_screenshare_self;
    public static final int dt_conf_start_video = R.string.dt_conf_start_video;
    public static final int dt_conf_sticky_member_success = R.string.dt_conf_sticky_member_success;
    public static final int dt_conf_stop_video = R.string.dt_conf_stop_video;
    public static final int dt_conf_switch_camera = R.string.dt_conf_switch_camera;
    public static final int dt_conf_video_member_list_add_member = R.string.dt_conf_video_member_list_add_member;
    public static final int dt_conf_video_member_status_join_failed = R.string.dt_conf_video_member_status_join_failed;
    public static final int dt_conf_video_unmute_all = R.string.dt_conf_video_unmute_all;
    /**
     * Ids from different names may be compared or stored as plain ints. Equal ints mean the same
     * resource only within one build, so these values must not be persisted across app versions.
     */
    public static final int dt_error_lwp_timeout = R.string.dt_error_lwp_timeout;
    public static final int dt_mozi_cancel_mute_tips = R.string.dt_mozi_cancel_mute_tips;
    public static final int dt_mozi_conf_join_failed_ended = R.string.dt_mozi_conf_join_failed_ended;
    public static final int dt_mozi_control_beauty_close = R.string.dt_mozi_control_beauty_close;
    public static final int dt_mozi_control_beauty_open = R.string.dt_mozi_control_beauty_open;
    public static final int dt_mozi_control_camera_close = R.string.dt_mozi_control_camera_close;
    public static final int dt_mozi_control_camera_open = R.string.dt_mozi_control_camera_open;
    public static final int dt_mozi_control_mute_on = R.string.dt_mozi_control_mute_on;
    public static final int dt_mozi_get_conf_info_by_room_code_fail = R.string.dt_mozi_get_conf_info_by_room_code_fail;
    public static final int dt_mozi_voip_2_video_toast = R.string.dt_mozi_voip_2_video_toast;
    public static final int dt_mozi_volume_was_intensify_android = R.string.dt_mozi_volume_was_intensify_android;
    public static final int dt_project_space_name_empty_warn = R.string.dt_project_space_name_empty_warn;
    public static final int dt_tele_msg_reply_one = R.string.dt_tele_msg_reply_one;
    public static final int dt_tele_msg_reply_three = R.string.dt_tele_msg_reply_three;
    public static final int dt_tele_msg_reply_two = R.string.dt_tele_msg_reply_two;
    /**
     * Despite its name, this is a string resource id like the rest. It is resolved as text, not as
     * a drawable.
     */
    public static final int icon_checkbox_select = R.string.icon_checkbox_select;
}
