/*
 * Holds layout resource ids under the same names that R.layout gives them, so code can refer to
 * these layouts through this class. Each field is read from the matching R.layout field when the
 * class is initialised. It therefore holds the same int, and the two can be used interchangeably,
 * for example when inflating a view.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LayoutIds2 {
    /**
     * No instances: every member is a static constant.
     */
    private LayoutIds2() {
    }

    /**
     * The names match R.layout exactly; a renamed layout file renames the R field and so breaks
     * the build here until this line follows.
     */
    public static final int activity_cmail_detail = R.layout.activity_cmail_detail;
    public static final int activity_cmail_dingtalk_setting_v6 = R.layout.activity_cmail_dingtalk_setting_v6;
    /**
     * The names with and without the _v6 suffix are separate layout resources, each with its own
     * id; this class holds both and picks neither.
     */
    public static final int alm_activity_mail_list_swip_action_setting_v6 = R.layout.alm_activity_mail_list_swip_action_setting_v6;
    public static final int alm_activity_mail_list_swip_setting = R.layout.alm_activity_mail_list_swip_setting;
    public static final int alm_activity_mail_list_swip_setting_v6 = R.layout.alm_activity_mail_list_swip_setting_v6;
    public static final int alm_cmail_fragment_mail_config_v6 = R.layout.alm_cmail_fragment_mail_config_v6;
    public static final int alm_cmail_fragment_mail_session_v6 = R.layout.alm_cmail_fragment_mail_session_v6;
    public static final int alm_cmail_fragment_mail_sign_list_group_v6 = R.layout.alm_cmail_fragment_mail_sign_list_group_v6;
    public static final int alm_cmail_list_mail_item_attachment_v6 = R.layout.alm_cmail_list_mail_item_attachment_v6;
    public static final int alm_cmail_list_mail_item_event_v6 = R.layout.alm_cmail_list_mail_item_event_v6;
    public static final int alm_cmail_mail_folder_notification_list_item_v6 = R.layout.alm_cmail_mail_folder_notification_list_item_v6;
    public static final int alm_cmail_recycler_mail_list_itemv6 = R.layout.alm_cmail_recycler_mail_list_itemv6;
    public static final int alm_cmail_settings_push_folders_activity_v6 = R.layout.alm_cmail_settings_push_folders_activity_v6;
    public static final int alm_cmail_signature_text_list_item = R.layout.alm_cmail_signature_text_list_item;
    public static final int alm_cmail_signature_web_list_item = R.layout.alm_cmail_signature_web_list_item;
    public static final int alm_fragment_mail_main_h5_v6 = R.layout.alm_fragment_mail_main_h5_v6;
    public static final int alm_fragment_mail_main_login_v6 = R.layout.alm_fragment_mail_main_login_v6;
    public static final int alm_view_mail_swip_card = R.layout.alm_view_mail_swip_card;
    /**
     * These entries, like the ones above, hold layout ids only; none is a view id or a string id,
     * despite names such as cmail_actionbar_layout.
     */
    public static final int cmail_actionbar_layout = R.layout.cmail_actionbar_layout;
    public static final int cmail_filter_mail_item = R.layout.cmail_filter_mail_item;
    public static final int cmail_list_mail_status_view = R.layout.cmail_list_mail_status_view;
    public static final int cmail_main_inner_actionbar_layout = R.layout.cmail_main_inner_actionbar_layout;
    public static final int cmail_message_detail_head_eventpanel = R.layout.cmail_message_detail_head_eventpanel;
    public static final int cmail_msg_view_fragment_footer = R.layout.cmail_msg_view_fragment_footer;
    public static final int cmail_msg_view_fragment_title_v6 = R.layout.cmail_msg_view_fragment_title_v6;
    public static final int cmail_quick_reply_fragment = R.layout.cmail_quick_reply_fragment;
    public static final int cmail_setting_sender_item_v6 = R.layout.cmail_setting_sender_item_v6;
    /**
     * The names run in alphabetical order, so a new entry belongs at its sorted position to keep
     * the list easy to search.
     */
    public static final int common_expression_footer_layout = R.layout.common_expression_footer_layout;
    public static final int dt_cmail_single_choice_def_list_item_v6 = R.layout.dt_cmail_single_choice_def_list_item_v6;
    public static final int fragment_mail_session_header = R.layout.fragment_mail_session_header;
    public static final int mail_menu_dialog_list_item = R.layout.mail_menu_dialog_list_item;
    /**
     * quick_reply_layout_v6, quick_reply_option_layout and quick_reply_option2_layout are three
     * distinct resources; the trailing 2 is part of the name, not a version suffix.
     */
    public static final int quick_reply_layout_v6 = R.layout.quick_reply_layout_v6;
    public static final int quick_reply_option2_layout = R.layout.quick_reply_option2_layout;
    public static final int quick_reply_option_layout = R.layout.quick_reply_option_layout;
    public static final int quick_reply_reply_item = R.layout.quick_reply_reply_item;
}
