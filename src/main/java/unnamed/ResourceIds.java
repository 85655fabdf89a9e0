/*
 * Gathers string resource ids from the app's R.string under one class name. Each field is read
 * from its R field when the class initializes, so ResourceIds.x and R.string.x are the same int.
 * Every field here is a string id, so it fits getString-style lookups such as
 * ResourceUtils.getString, and not colour, drawable or dimension reads.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ResourceIds {
    /**
     * The class holds constants only, so the constructor is private and never called.
     */
    private ResourceIds() {
    }

    /**
     * Fields run in ASCII order of their names, so this one, which starts with capitals, comes
     * before every lowercase name. The order has no effect on any value, only on where a name is
     * found.
     */
    public static final int TL_meeting_new_dingtalk_48 = R.string.TL_meeting_new_dingtalk_48;
    public static final int and_conf_pwd_share_title = R.string.and_conf_pwd_share_title;
    public static final int and_copy_to_clipboard = R.string.and_copy_to_clipboard;
    public static final int and_more = R.string.and_more;
    public static final int and_search = R.string.and_search;
    public static final int and_share_fail = R.string.and_share_fail;
    public static final int and_share_success = R.string.and_share_success;
    /**
     * Each field names its R field directly, so an id removed from the string resources stops
     * compilation here until its field is removed too.
     */
    public static final int calendar_today = R.string.calendar_today;
    public static final int conf_txt_call_checking_permission_tip = R.string.conf_txt_call_checking_permission_tip;
    public static final int conf_txt_call_myself_prompt = R.string.conf_txt_call_myself_prompt;
    public static final int conf_txt_conference_launch_text = R.string.conf_txt_conference_launch_text;
    public static final int conf_txt_control_fail_tips = R.string.conf_txt_control_fail_tips;
    public static final int conf_txt_create_failed_toast = R.string.conf_txt_create_failed_toast;
    public static final int conf_txt_terminated = R.string.conf_txt_terminated;
    /**
     * conference_ sorts after conf_txt_ because '_' comes before 'e' in ASCII. The same rule puts
     * every dt_conference_ field after the dt_conf_ ones below.
     */
    public static final int conference_choose_limit = R.string.conference_choose_limit;
    /**
     * These ding_icons_ ids are R.string entries like the rest, so they resolve to text through
     * getString, not to drawables.
     */
    public static final int ding_icons_Bizcall_TelephoneMeeting_outlined = R.string.ding_icons_Bizcall_TelephoneMeeting_outlined;
    public static final int ding_icons_More_L_outlined = R.string.ding_icons_More_L_outlined;
    public static final int ding_icons_Search_L_outlined = R.string.ding_icons_Search_L_outlined;
    public static final int ding_icons_Setting_L_outlined = R.string.ding_icons_Setting_L_outlined;
    public static final int ding_icons_Voice_outlined = R.string.ding_icons_Voice_outlined;
    /**
     * From here the dt_ fields form the largest group, ordered by the full name after the prefix.
     */
    public static final int dt_common_cancel = R.string.dt_common_cancel;
    public static final int dt_common_delete = R.string.dt_common_delete;
    public static final int dt_common_group_create_live = R.string.dt_common_group_create_live;
    public static final int dt_common_more = R.string.dt_common_more;
    public static final int dt_conf_ai_summary_empty = R.string.dt_conf_ai_summary_empty;
    public static final int dt_conf_ai_summary_generating = R.string.dt_conf_ai_summary_generating;
    public static final int dt_conf_ai_summary_no_permission = R.string.dt_conf_ai_summary_no_permission;
    public static final int dt_conf_ai_transcribe = R.string.dt_conf_ai_transcribe;
    public static final int dt_conf_callselect_btn_make_call = R.string.dt_conf_callselect_btn_make_call;
    public static final int dt_conf_click_to_apply = R.string.dt_conf_click_to_apply;
    public static final int dt_conf_cloud_record = R.string.dt_conf_cloud_record;
    public static final int dt_conf_cloud_record_file_title = R.string.dt_conf_cloud_record_file_title;
    public static final int dt_conf_detail_member_total = R.string.dt_conf_detail_member_total;
    public static final int dt_conf_empty_guide_key = R.string.dt_conf_empty_guide_key;
    public static final int dt_conf_history_detail_chat_history_no_right = R.string.dt_conf_history_detail_chat_history_no_right;
    public static final int dt_conf_history_detail_delete_message = R.string.dt_conf_history_detail_delete_message;
    public static final int dt_conf_history_detail_export_members_fail = R.string.dt_conf_history_detail_export_members_fail;
    public static final int dt_conf_history_detail_only_host_can_view = R.string.dt_conf_history_detail_only_host_can_view;
    public static final int dt_conf_history_detail_restart_tips = R.string.dt_conf_history_detail_restart_tips;
    public static final int dt_conf_history_detail_summary_all = R.string.dt_conf_history_detail_summary_all;
    public static final int dt_conf_history_detail_upload_log = R.string.dt_conf_history_detail_upload_log;
    public static final int dt_conf_history_detail_upload_log_hint = R.string.dt_conf_history_detail_upload_log_hint;
    public static final int dt_conf_home_miss_conf_tips = R.string.dt_conf_home_miss_conf_tips;
    public static final int dt_conf_home_tab_conf_title = R.string.dt_conf_home_tab_conf_title;
    public static final int dt_conf_home_tab_tele_title = R.string.dt_conf_home_tab_tele_title;
    public static final int dt_conf_internal_conf_error_tips = R.string.dt_conf_internal_conf_error_tips;
    public static final int dt_conf_invite_ticket = R.string.dt_conf_invite_ticket;
    public static final int dt_conf_join_conf_efficiency_island = R.string.dt_conf_join_conf_efficiency_island;
    public static final int dt_conf_more_dialog_item_org_usage = R.string.dt_conf_more_dialog_item_org_usage;
    public static final int dt_conf_more_dialog_item_setting = R.string.dt_conf_more_dialog_item_setting;
    public static final int dt_conf_mozi_alert_missed_reserve_conf_role = R.string.dt_conf_mozi_alert_missed_reserve_conf_role;
    public static final int dt_conf_my_role = R.string.dt_conf_my_role;
    public static final int dt_conf_network_not_reachable_alert = R.string.dt_conf_network_not_reachable_alert;
    public static final int dt_conf_ongoing_tag = R.string.dt_conf_ongoing_tag;
    public static final int dt_conf_record_detail_delete_title = R.string.dt_conf_record_detail_delete_title;
    public static final int dt_conf_record_detail_title = R.string.dt_conf_record_detail_title;
    public static final int dt_conf_related_docs_title = R.string.dt_conf_related_docs_title;
    public static final int dt_conf_ringtone_default = R.string.dt_conf_ringtone_default;
    public static final int dt_conf_screen_share_report = R.string.dt_conf_screen_share_report;
    public static final int dt_conf_select_contact_title = R.string.dt_conf_select_contact_title;
    public static final int dt_conf_share_to_chat_tips = R.string.dt_conf_share_to_chat_tips;
    public static final int dt_conf_tab_call_title = R.string.dt_conf_tab_call_title;
    public static final int dt_conf_video_conf_simplified = R.string.dt_conf_video_conf_simplified;
    /**
     * Names match their R.string fields character for character, since each field must name an
     * existing R field to compile.
     */
    public static final int dt_conference_bizcall_histovry_type = R.string.dt_conference_bizcall_histovry_type;
    public static final int dt_conference_callcenter_startconference = R.string.dt_conference_callcenter_startconference;
    public static final int dt_conference_current_conf_ongoing = R.string.dt_conference_current_conf_ongoing;
    public static final int dt_conference_hint_global_contact = R.string.dt_conference_hint_global_contact;
    public static final int dt_conference_history_conferencetype_call = R.string.dt_conference_history_conferencetype_call;
    public static final int dt_conference_history_conferencetype_videooto = R.string.dt_conference_history_conferencetype_videooto;
    public static final int dt_conference_history_conferencetype_voipoto = R.string.dt_conference_history_conferencetype_voipoto;
    public static final int dt_conference_make_call = R.string.dt_conference_make_call;
    public static final int dt_conference_menu_video_call = R.string.dt_conference_menu_video_call;
    public static final int dt_conference_missed_call_title = R.string.dt_conference_missed_call_title;
    public static final int dt_conference_setting = R.string.dt_conference_setting;
    public static final int dt_conference_start_btntitle_voip_ext = R.string.dt_conference_start_btntitle_voip_ext;
    public static final int dt_conference_start_btntitle_voipconf = R.string.dt_conference_start_btntitle_voipconf;
    public static final int dt_conference_start_conf_fail = R.string.dt_conference_start_conf_fail;
    public static final int dt_conference_syscall_histovry_type = R.string.dt_conference_syscall_histovry_type;
    public static final int dt_conference_video_member_list_title = R.string.dt_conference_video_member_list_title;
    /**
     * Each id resolves against the context it is read through. With
     * ResourceUtils.getString(context, id) an activity's configuration applies; with no context,
     * the application's applies.
     */
    public static final int dt_error_lwp_timeout = R.string.dt_error_lwp_timeout;
    public static final int dt_flash_minutes_detail = R.string.dt_flash_minutes_detail;
    public static final int dt_live_copied = R.string.dt_live_copied;
    public static final int dt_mozi_conf_join_failed_ended = R.string.dt_mozi_conf_join_failed_ended;
    public static final int dt_mozi_screen_share_forbidden_tips = R.string.dt_mozi_screen_share_forbidden_tips;
    public static final int dt_net_unreachable_warning = R.string.dt_net_unreachable_warning;
    public static final int dt_tele_conf_share_dialog_title = R.string.dt_tele_conf_share_dialog_title;
    public static final int dt_tele_conf_title_dialog_copy_tip = R.string.dt_tele_conf_title_dialog_copy_tip;
    public static final int dt_tele_conf_title_dialog_message_number = R.string.dt_tele_conf_title_dialog_message_number;
    public static final int dt_tips_start_conf_or_live = R.string.dt_tips_start_conf_or_live;
    /**
     * Every field is public static final, so callers can read it but cannot reassign it.
     */
    public static final int duration_hour = R.string.duration_hour;
    public static final int duration_minute = R.string.duration_minute;
    public static final int duration_second = R.string.duration_second;
    /**
     * The icon_ fields, like the ding_icons_ ones above, are string ids and read as text.
     */
    public static final int icon_XDS_More = R.string.icon_XDS_More;
    public static final int icon_conf_video_fill = R.string.icon_conf_video_fill;
    public static final int icon_live = R.string.icon_live;
    public static final int icon_meeting_tab = R.string.icon_meeting_tab;
    /**
     * This is last in ASCII order; it is a string resource like the others, read as text through a
     * string lookup.
     */
    public static final int keep_alive_help_url = R.string.keep_alive_help_url;
}
