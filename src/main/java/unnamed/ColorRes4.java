/*
 * Mirrors thirty-two R.color entries under identical names, in name order. There is one common_
 * entry, six im_ entries, twenty-three ui_common_ entries and two ui_theme_ entries. Because
 * ordering is by name, the im_chat_ entries come before im_join_ and the im_ group precedes every
 * ui_ entry. Every field reads the R.color member spelled exactly like itself.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorRes4 {
    /**
     * Private and empty; the class is never instantiated.
     */
    private ColorRes4() {
    }

    /**
     * ColorIds copies the same member under the same name, so the two constants are equal.
     */
    public static final int common_text_selected_bg_color = R.color.common_text_selected_bg_color;
    public static final int im_chat_list_bg_z1_color = R.color.im_chat_list_bg_z1_color;
    /**
     * marker_error and marker_normal are two separate members. Nothing here maps a state to either
     * one; the caller reads the field it needs.
     */
    public static final int im_chat_marker_error = R.color.im_chat_marker_error;
    public static final int im_chat_marker_normal = R.color.im_chat_marker_normal;
    public static final int im_chat_message_decryption_fail_bg_color = R.color.im_chat_message_decryption_fail_bg_color;
    public static final int im_chat_stick_bg_color = R.color.im_chat_stick_bg_color;
    public static final int im_join_group_request_no_pass = R.color.im_join_group_request_no_pass;
    /**
     * The plain and pressed action icon colours are separate constants. Pairing them is left to
     * the code that reads them.
     */
    public static final int ui_common_action_icon_color = R.color.ui_common_action_icon_color;
    public static final int ui_common_action_icon_press_color = R.color.ui_common_action_icon_press_color;
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_black2_color = R.color.ui_common_black2_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_blue3_color = R.color.ui_common_blue3_color;
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    public static final int ui_common_fg_z1_color = R.color.ui_common_fg_z1_color;
    public static final int ui_common_gray1_color = R.color.ui_common_gray1_color;
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_line_light_color = R.color.ui_common_line_light_color;
    public static final int ui_common_link_color = R.color.ui_common_link_color;
    public static final int ui_common_orange1_color = R.color.ui_common_orange1_color;
    public static final int ui_common_overlay_area_color = R.color.ui_common_overlay_area_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_red3_color = R.color.ui_common_red3_color;
    /**
     * This name breaks the usual _color suffix. It is copied as it stands, so lookups must use
     * exactly this spelling.
     */
    public static final int ui_common_theme_text_fg = R.color.ui_common_theme_text_fg;
    public static final int ui_common_transparent_cell_bg_color = R.color.ui_common_transparent_cell_bg_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
    /**
     * primary1 and primary3 are copied here, with no primary2 entry. ColorRes2 has primary2 but
     * not primary3.
     */
    public static final int ui_theme_primary3_color = R.color.ui_theme_primary3_color;
}
