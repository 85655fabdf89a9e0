/*
 * Holds layout resource ids under the same names that R.layout gives them, so code can refer to
 * these layouts through this class. Each field is read from the matching R.layout field when the
 * class is initialised. It therefore holds the same int as R and can be passed anywhere a layout
 * id is taken.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LayoutRes {
    /**
     * No instances: every member is a static constant.
     */
    private LayoutRes() {
    }

    /**
     * The base name and its _v2, _v3 and _v4 forms are four distinct layout resources with their
     * own ids; this class keeps all of them and picks none.
     */
    public static final int activity_brief_add_friend = R.layout.activity_brief_add_friend;
    public static final int activity_brief_add_friend_v2 = R.layout.activity_brief_add_friend_v2;
    public static final int activity_brief_add_friend_v3 = R.layout.activity_brief_add_friend_v3;
    public static final int activity_brief_add_friend_v4 = R.layout.activity_brief_add_friend_v4;
    public static final int activity_other_org = R.layout.activity_other_org;
    public static final int activity_register_email_third_party = R.layout.activity_register_email_third_party;
    /**
     * The _v1 form is a separate resource from the unsuffixed one, not an alias of it.
     */
    public static final int activity_setting_mine_layout = R.layout.activity_setting_mine_layout;
    public static final int activity_setting_mine_layout_v1 = R.layout.activity_setting_mine_layout_v1;
    public static final int chatting_item_from_forward_combine = R.layout.chatting_item_from_forward_combine;
    public static final int chatting_item_from_forward_combine_v2 = R.layout.chatting_item_from_forward_combine_v2;
    public static final int chatting_item_from_forward_combine_v3 = R.layout.chatting_item_from_forward_combine_v3;
    public static final int chatting_item_from_forward_combine_v4 = R.layout.chatting_item_from_forward_combine_v4;
    public static final int chatting_item_from_luckytime_plan = R.layout.chatting_item_from_luckytime_plan;
    public static final int chatting_item_from_voice_ding = R.layout.chatting_item_from_voice_ding;
    public static final int chatting_item_to_text_ding = R.layout.chatting_item_to_text_ding;
    public static final int chatting_item_to_voice_ding = R.layout.chatting_item_to_voice_ding;
    /**
     * Entries are sorted by name, not grouped by screen, so related layouts can sit apart; a new
     * entry belongs at its sorted position.
     */
    public static final int contact_fragment_divider = R.layout.contact_fragment_divider;
    public static final int contact_item_card_bottom_guide_colleague_recommend = R.layout.contact_item_card_bottom_guide_colleague_recommend;
    public static final int contact_item_card_bottom_guide_colleague_recommend_v2 = R.layout.contact_item_card_bottom_guide_colleague_recommend_v2;
    public static final int contact_item_dynamic_entry_v3 = R.layout.contact_item_dynamic_entry_v3;
    public static final int dialog_flash_detail_export_loading = R.layout.dialog_flash_detail_export_loading;
    public static final int dt_rich_input_panel = R.layout.dt_rich_input_panel;
    public static final int efficiency_island_popup_layout = R.layout.efficiency_island_popup_layout;
    public static final int former_org_link_card_layout = R.layout.former_org_link_card_layout;
    public static final int fragment_common_contact = R.layout.fragment_common_contact;
    public static final int fragment_contact_home_new_v2 = R.layout.fragment_contact_home_new_v2;
    public static final int fragment_contact_item_former_org_card = R.layout.fragment_contact_item_former_org_card;
    public static final int fragment_contact_item_org_create_guide = R.layout.fragment_contact_item_org_create_guide;
    public static final int fragment_flash_detail_export = R.layout.fragment_flash_detail_export;
    public static final int fragment_flash_detail_export_success = R.layout.fragment_flash_detail_export_success;
    public static final int fragment_flash_detail_language = R.layout.fragment_flash_detail_language;
    public static final int fragment_friends = R.layout.fragment_friends;
    public static final int fragment_group_qr_code_options = R.layout.fragment_group_qr_code_options;
    /**
     * The list has _v2, _v3 and _v4 here but no unsuffixed fragment_my_profile; each field exists
     * only if R.layout has a layout of that exact name.
     */
    public static final int fragment_my_profile_v2 = R.layout.fragment_my_profile_v2;
    public static final int fragment_my_profile_v3 = R.layout.fragment_my_profile_v3;
    public static final int fragment_my_profile_v4 = R.layout.fragment_my_profile_v4;
    public static final int fragment_oa_container = R.layout.fragment_oa_container;
    public static final int fragment_user_fill_pwd_panel = R.layout.fragment_user_fill_pwd_panel;
    public static final int fragment_user_fill_pwd_panel_v2 = R.layout.fragment_user_fill_pwd_panel_v2;
    public static final int group_qrcode_expire_bottom_sheet_item = R.layout.group_qrcode_expire_bottom_sheet_item;
    public static final int im_fragment_rich_edit = R.layout.im_fragment_rich_edit;
    public static final int im_fragment_rich_edit_float = R.layout.im_fragment_rich_edit_float;
    public static final int item_friends_v3 = R.layout.item_friends_v3;
    public static final int item_my_friends_header = R.layout.item_my_friends_header;
    public static final int item_my_friends_header_v2 = R.layout.item_my_friends_header_v2;
    public static final int item_new_employee_v2 = R.layout.item_new_employee_v2;
    public static final int item_profile_mbti = R.layout.item_profile_mbti;
    public static final int item_profile_mbti_v2 = R.layout.item_profile_mbti_v2;
    public static final int item_user_profile_avatar = R.layout.item_user_profile_avatar;
    public static final int item_user_profile_avatar_v2 = R.layout.item_user_profile_avatar_v2;
    public static final int item_user_profile_avatar_v3 = R.layout.item_user_profile_avatar_v3;
    /**
     * Each line is a plain copy of the R value; nothing here checks that the layout holds
     * particular views.
     */
    public static final int item_user_profile_work_mobile_custom_content = R.layout.item_user_profile_work_mobile_custom_content;
    public static final int layout_audio_talk_float_v4 = R.layout.layout_audio_talk_float_v4;
    public static final int layout_change_nick = R.layout.layout_change_nick;
    public static final int layout_chat_msg_float = R.layout.layout_chat_msg_float;
    public static final int layout_chat_msg_page = R.layout.layout_chat_msg_page;
    public static final int layout_complete_person_info_right_part = R.layout.layout_complete_person_info_right_part;
    public static final int layout_conf_member_decor_self_screenshare = R.layout.layout_conf_member_decor_self_screenshare;
    public static final int layout_conf_screencast_share_info_v2 = R.layout.layout_conf_screencast_share_info_v2;
    public static final int layout_expand_org_unjoin_members = R.layout.layout_expand_org_unjoin_members;
    public static final int layout_expand_org_unjoin_members_v2 = R.layout.layout_expand_org_unjoin_members_v2;
    /**
     * The name is used exactly as R.layout spells it; correcting the spelling here alone would not
     * compile.
     */
    public static final int layout_expand_org_unjon_member_sticky_header = R.layout.layout_expand_org_unjon_member_sticky_header;
    public static final int layout_float_incoming_conf_v2 = R.layout.layout_float_incoming_conf_v2;
    public static final int layout_float_incoming_talk_v2 = R.layout.layout_float_incoming_talk_v2;
    public static final int layout_float_incoming_talk_v3 = R.layout.layout_float_incoming_talk_v3;
    public static final int layout_header_common_contact_v2 = R.layout.layout_header_common_contact_v2;
    public static final int layout_header_common_contact_v3 = R.layout.layout_header_common_contact_v3;
    public static final int layout_login_entry = R.layout.layout_login_entry;
    public static final int layout_login_factor_dialog_v2 = R.layout.layout_login_factor_dialog_v2;
    public static final int layout_login_factor_dialog_v3 = R.layout.layout_login_factor_dialog_v3;
    public static final int layout_login_recommend_guide_content = R.layout.layout_login_recommend_guide_content;
    public static final int layout_login_recommend_guide_content_v2 = R.layout.layout_login_recommend_guide_content_v2;
    /**
     * Suffixed and unsuffixed names for the same base, like these two, always give two separate
     * ids.
     */
    public static final int layout_select_divider_item = R.layout.layout_select_divider_item;
    public static final int layout_select_divider_item_v2 = R.layout.layout_select_divider_item_v2;
    public static final int layout_select_extra_item = R.layout.layout_select_extra_item;
    public static final int layout_select_org_former_org = R.layout.layout_select_org_former_org;
    public static final int layout_select_org_guide = R.layout.layout_select_org_guide;
    public static final int layout_select_org_guide_v2 = R.layout.layout_select_org_guide_v2;
    public static final int layout_select_org_item = R.layout.layout_select_org_item;
    public static final int layout_select_org_item_v2 = R.layout.layout_select_org_item_v2;
    public static final int layout_select_org_list_footer = R.layout.layout_select_org_list_footer;
    public static final int layout_select_org_list_header = R.layout.layout_select_org_list_header;
    public static final int layout_select_org_no_org_v2 = R.layout.layout_select_org_no_org_v2;
    public static final int layout_select_org_personal_edition_v2 = R.layout.layout_select_org_personal_edition_v2;
    public static final int layout_select_org_super_person_org = R.layout.layout_select_org_super_person_org;
    public static final int layout_sign_up_third_party = R.layout.layout_sign_up_third_party;
    public static final int layout_video_conf_float_v4 = R.layout.layout_video_conf_float_v4;
    public static final int layout_video_talk_float = R.layout.layout_video_talk_float;
    /**
     * Names keep whatever prefix the layout file has (multi_, ui_, user_, x_), which is why they
     * sort to the end of the list.
     */
    public static final int multi_device_login_setting_title_layout = R.layout.multi_device_login_setting_title_layout;
    public static final int ui_private_danmaku_item_view = R.layout.ui_private_danmaku_item_view;
    public static final int user_activity_send_sms_verify_v3 = R.layout.user_activity_send_sms_verify_v3;
    public static final int user_activity_send_sms_verify_v4 = R.layout.user_activity_send_sms_verify_v4;
    public static final int user_guide_web_view_layout = R.layout.user_guide_web_view_layout;
    public static final int view_flash_record_language_choose_item = R.layout.view_flash_record_language_choose_item;
    /**
     * The last two names differ only by the calendar_ part and name two separate resources.
     */
    public static final int x_efficiency_island_calendar_item_layout_popupwindow = R.layout.x_efficiency_island_calendar_item_layout_popupwindow;
    public static final int x_efficiency_island_item_layout_popupwindow = R.layout.x_efficiency_island_item_layout_popupwindow;
}
