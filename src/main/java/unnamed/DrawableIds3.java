/*
 * Gives code another set of drawable resource ids under one class name. Each field copies the
 * matching id from the app's generated R.drawable table, so it equals that entry and can go
 * wherever a drawable resource id is expected. Some names are also declared in DrawableIds or
 * DrawableRes and read the same entries there. Beyond loading the values, the class holds no state
 * and does no work.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DrawableIds3 {
    /**
     * Private and empty, so nothing can create an instance; only the static fields are used.
     */
    private DrawableIds3() {
    }

    /**
     * Also declared in DrawableRes. Both read the same R.drawable entry, so either class gives the
     * same int.
     */
    public static final int _ui_private_bottom_sheet_item_bg_press = R.drawable._ui_private_bottom_sheet_item_bg_press;
    public static final int avatar_nobody = R.drawable.avatar_nobody;
    public static final int bg_chat_item_markdown_ex_system_card_invite = R.drawable.bg_chat_item_markdown_ex_system_card_invite;
    public static final int bg_corner_16_gray = R.drawable.bg_corner_16_gray;
    public static final int bg_corner_8_fg_z1 = R.drawable.bg_corner_8_fg_z1;
    public static final int bg_im_category_edit_tab_bottom_radius = R.drawable.bg_im_category_edit_tab_bottom_radius;
    public static final int bg_im_category_edit_tab_item = R.drawable.bg_im_category_edit_tab_item;
    public static final int bg_im_category_edit_tab_radius = R.drawable.bg_im_category_edit_tab_radius;
    public static final int bg_im_category_edit_tab_top_radius = R.drawable.bg_im_category_edit_tab_top_radius;
    public static final int bg_msg_pic_mark = R.drawable.bg_msg_pic_mark;
    public static final int bg_msg_pic_mark_red = R.drawable.bg_msg_pic_mark_red;
    public static final int chat_card_bg = R.drawable.chat_card_bg;
    /**
     * The chat_card_bg field above and this press field are separate resources with their own ids.
     * Any switching between them on touch is done by whoever reads them, not here.
     */
    public static final int chat_card_bg_press = R.drawable.chat_card_bg_press;
    public static final int cspace_folder_icon = R.drawable.cspace_folder_icon;
    public static final int dinger_device_icon = R.drawable.dinger_device_icon;
    public static final int dinger_record_wav = R.drawable.dinger_record_wav;
    public static final int dinger_sync = R.drawable.dinger_sync;
    public static final int emotion_bg_fav_add = R.drawable.emotion_bg_fav_add;
    /**
     * This field, like im_chat_arrow_left, im_chat_image_bg, im_chat_video_arrow_left,
     * im_chat_video_bg and video_play_button_normal_v8 below, is also declared in DrawableIds.
     * Both copies read the same R.drawable entry.
     */
    public static final int fg_im_chat_card_view = R.drawable.fg_im_chat_card_view;
    public static final int file_unkonwn = R.drawable.file_unkonwn;
    public static final int icon_avatar_default_round = R.drawable.icon_avatar_default_round;
    public static final int icon_dingkit_more = R.drawable.icon_dingkit_more;
    public static final int icon_duplicate_message_btn = R.drawable.icon_duplicate_message_btn;
    /**
     * The menu_more fields from here down are each a separate resource. The item, top, middle and
     * bottom variants have distinct ids, so a caller must pick the one it needs by name.
     */
    public static final int im_bg_conv_thread_menu_more = R.drawable.im_bg_conv_thread_menu_more;
    public static final int im_bg_conv_thread_menu_more_item = R.drawable.im_bg_conv_thread_menu_more_item;
    public static final int im_bg_conv_thread_menu_more_item_bottom = R.drawable.im_bg_conv_thread_menu_more_item_bottom;
    public static final int im_bg_conv_thread_menu_more_item_middle = R.drawable.im_bg_conv_thread_menu_more_item_middle;
    public static final int im_bg_conv_thread_menu_more_item_top = R.drawable.im_bg_conv_thread_menu_more_item_top;
    public static final int im_bg_conv_thread_menu_more_v8 = R.drawable.im_bg_conv_thread_menu_more_v8;
    public static final int im_bg_conv_thread_pager_indicator = R.drawable.im_bg_conv_thread_pager_indicator;
    public static final int im_chat_arrow_left = R.drawable.im_chat_arrow_left;
    public static final int im_chat_bg_conv_thread = R.drawable.im_chat_bg_conv_thread;
    public static final int im_chat_card_forground = R.drawable.im_chat_card_forground;
    public static final int im_chat_category_tab_bg = R.drawable.im_chat_category_tab_bg;
    public static final int im_chat_image_bg = R.drawable.im_chat_image_bg;
    public static final int im_chat_oa_buble_bg = R.drawable.im_chat_oa_buble_bg;
    public static final int im_chat_video_arrow_left = R.drawable.im_chat_video_arrow_left;
    public static final int im_chat_video_bg = R.drawable.im_chat_video_bg;
    public static final int link_default_bg = R.drawable.link_default_bg;
    public static final int markdown_action_divider = R.drawable.markdown_action_divider;
    public static final int msg_select_location_mark = R.drawable.msg_select_location_mark;
    public static final int recording_wav_pause = R.drawable.recording_wav_pause;
    public static final int rounder_corners = R.drawable.rounder_corners;
    /**
     * The full_corner and half_corner fields are two separate resources. The ids carry no shape
     * information of their own; that lives in the resources they point to.
     */
    public static final int s_v7_tab_option_bg_full_corner = R.drawable.s_v7_tab_option_bg_full_corner;
    public static final int s_v7_tab_option_bg_half_corner = R.drawable.s_v7_tab_option_bg_half_corner;
    public static final int secret_chat_round_rect_icon = R.drawable.secret_chat_round_rect_icon;
    public static final int session_tab_panel_selected_group_bg_v8 = R.drawable.session_tab_panel_selected_group_bg_v8;
    public static final int transprent = R.drawable.transprent;
    public static final int video_play_button_normal_v8 = R.drawable.video_play_button_normal_v8;
    /**
     * The normal_v8 field above and this press field are separate resources. Nothing in this class
     * ties them together, so pressed-state handling belongs to the caller.
     */
    public static final int video_play_button_press = R.drawable.video_play_button_press;
}
