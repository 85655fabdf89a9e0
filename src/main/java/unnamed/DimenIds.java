/*
 * Re-exports dimension resource ids from the app's R class as constants, so code in this package
 * can refer to them by these names. Each field is an id, not a size: the pixel value comes from
 * the resource and depends on the device, so read it through Resources.getDimensionPixelSize (as
 * DimenUtils.getDimenPx does) or getDimension. Fields of the same name in DimenIds2, DimenRes2,
 * DimenConst and DimensionRes hold the same R.dimen id, so any of them gives the same size.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DimenIds {
    private DimenIds() {
    }

    /**
     * The chat fields are grouped by their resource names; each must be read against the same
     * Context's resources, or a size for another screen density is returned.
     */
    public static final int chat_card_no_avatar_padding_left = R.dimen.chat_card_no_avatar_padding_left;
    public static final int chat_card_no_avatar_padding_right = R.dimen.chat_card_no_avatar_padding_right;
    public static final int chat_item_max_width = R.dimen.chat_item_max_width;
    public static final int chat_item_max_width_v2 = R.dimen.chat_item_max_width_v2;
    public static final int chat_item_video_height = R.dimen.chat_item_video_height;
    public static final int chat_item_video_width = R.dimen.chat_item_video_width;
    public static final int chat_view_text_inner_link_card = R.dimen.chat_view_text_inner_link_card;
    public static final int chatting_item_rich_text_padding = R.dimen.chatting_item_rich_text_padding;
    /**
     * A number in a dp field's name is part of the resource name only; the size it yields comes
     * from the resource file and the display density.
     */
    public static final int dp10 = R.dimen.dp10;
    public static final int dp12 = R.dimen.dp12;
    public static final int dp2 = R.dimen.dp2;
    public static final int dp24 = R.dimen.dp24;
    public static final int dp3 = R.dimen.dp3;
    public static final int dp4 = R.dimen.dp4;
    public static final int dp8 = R.dimen.dp8;
    /**
     * Radius fields give a corner size in pixels once resolved, suitable for drawables or outline
     * clipping.
     */
    public static final int im_chat_card_bg_radius = R.dimen.im_chat_card_bg_radius;
    public static final int im_chat_pic_corner_radius = R.dimen.im_chat_pic_corner_radius;
    /**
     * The thread fields run as one alphabetical block, and the suffixed variants below are
     * separate resources with their own values.
     */
    public static final int im_conv_thread_add_thread_btn_margin = R.dimen.im_conv_thread_add_thread_btn_margin;
    public static final int im_conv_thread_add_thread_btn_size = R.dimen.im_conv_thread_add_thread_btn_size;
    public static final int im_conv_thread_closed_bg_radius = R.dimen.im_conv_thread_closed_bg_radius;
    public static final int im_conv_thread_details_avatar_decor_size = R.dimen.im_conv_thread_details_avatar_decor_size;
    public static final int im_conv_thread_details_avatar_margin = R.dimen.im_conv_thread_details_avatar_margin;
    public static final int im_conv_thread_details_header_icon_margin_right = R.dimen.im_conv_thread_details_header_icon_margin_right;
    public static final int im_conv_thread_details_header_icon_size = R.dimen.im_conv_thread_details_header_icon_size;
    public static final int im_conv_thread_menu_more_item_height = R.dimen.im_conv_thread_menu_more_item_height;
    public static final int im_conv_thread_menu_more_item_icon_size = R.dimen.im_conv_thread_menu_more_item_icon_size;
    public static final int im_conv_thread_menu_more_item_margin = R.dimen.im_conv_thread_menu_more_item_margin;
    public static final int im_conv_thread_menu_more_item_padding = R.dimen.im_conv_thread_menu_more_item_padding;
    /**
     * The _v8 field and its plain partner are distinct ids, so which one is read is chosen by the
     * caller, not here.
     */
    public static final int im_conv_thread_menu_more_item_padding_v8 = R.dimen.im_conv_thread_menu_more_item_padding_v8;
    public static final int im_conv_thread_menu_more_item_text_size = R.dimen.im_conv_thread_menu_more_item_text_size;
    public static final int im_conv_thread_menu_more_max_height = R.dimen.im_conv_thread_menu_more_max_height;
    public static final int im_conv_thread_menu_more_max_width = R.dimen.im_conv_thread_menu_more_max_width;
    public static final int im_conv_thread_menu_more_padding = R.dimen.im_conv_thread_menu_more_padding;
    public static final int im_conv_thread_root_msg_bubble_horizontal_margin = R.dimen.im_conv_thread_root_msg_bubble_horizontal_margin;
    public static final int im_conv_thread_root_msg_bubble_padding = R.dimen.im_conv_thread_root_msg_bubble_padding;
    public static final int im_conv_thread_root_msg_divider_margin = R.dimen.im_conv_thread_root_msg_divider_margin;
    public static final int im_conv_thread_root_msg_first_bubble_top_margin = R.dimen.im_conv_thread_root_msg_first_bubble_top_margin;
    /**
     * The width fields are plain sizes; when used as a maximum, the caller compares them with
     * measured widths in pixels after resolving.
     */
    public static final int im_md_content_width = R.dimen.im_md_content_width;
    public static final int im_oa_card_image_width = R.dimen.im_oa_card_image_width;
    public static final int im_session_group_more_tag_left_margin = R.dimen.im_session_group_more_tag_left_margin;
    public static final int im_session_group_more_tag_right_margin_large = R.dimen.im_session_group_more_tag_right_margin_large;
    public static final int im_session_group_more_tag_right_margin_small = R.dimen.im_session_group_more_tag_right_margin_small;
    public static final int im_session_group_more_tag_width = R.dimen.im_session_group_more_tag_width;
    public static final int im_session_group_option_height = R.dimen.im_session_group_option_height;
    public static final int im_session_group_side_panel_width = R.dimen.im_session_group_side_panel_width;
    /**
     * The keyboard height here is a resource value, not the live height of any shown keyboard.
     */
    public static final int keyboard_height = R.dimen.keyboard_height;
    public static final int menu_popup_window_max_height = R.dimen.menu_popup_window_max_height;
    public static final int menu_popup_window_width = R.dimen.menu_popup_window_width;
    public static final int profession_circle_content_margin = R.dimen.profession_circle_content_margin;
    public static final int profession_circle_user_post_margin = R.dimen.profession_circle_user_post_margin;
    public static final int rich_text_v2_more_ly_height = R.dimen.rich_text_v2_more_ly_height;
    public static final int rich_text_v2_more_top_bg_height = R.dimen.rich_text_v2_more_top_bg_height;
    /**
     * The tab panel height and its _v8 variant are separate ids, and each resolves to its own
     * value.
     */
    public static final int tab_panel_height = R.dimen.tab_panel_height;
    public static final int tab_panel_height_v8 = R.dimen.tab_panel_height_v8;
    /**
     * Read through getDimensionPixelSize, this sp resource is scaled by the user's font setting as
     * well as the density.
     */
    public static final int text_size_12_in_sp = R.dimen.text_size_12_in_sp;
    /**
     * getDimensionPixelSize rounds a resource to whole pixels and gives at least one pixel for any
     * non-zero value.
     */
    public static final int ui_common_image_avatar_item_overlay_size = R.dimen.ui_common_image_avatar_item_overlay_size;
}
