/*
 * Mirrors twenty-two R.color entries as public int constants with identical names, in name order.
 * Many names, such as ui_common_bg_color and ui_common_blue1_color, are also copied by sibling
 * holders. Each copy reads the same R member, so all of them hold the same value. Nothing here
 * chooses between entries; a caller names the field it wants.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorRes {
    /**
     * Private and empty, so the class only serves its constants.
     */
    private ColorRes() {
    }

    /**
     * This constant reads the final_ prefixed member, not the plain ui_common_green1_color that
     * other holders copy. The two are separate entries.
     */
    public static final int final_ui_common_green1_color = R.color.final_ui_common_green1_color;
    public static final int tele_home_entry_bg_color_minutes = R.color.tele_home_entry_bg_color_minutes;
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_black2_color = R.color.ui_common_black2_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_blue2_color = R.color.ui_common_blue2_color;
    public static final int ui_common_content_bg_color = R.color.ui_common_content_bg_color;
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    public static final int ui_common_fg_z1_color = R.color.ui_common_fg_z1_color;
    public static final int ui_common_gray1_color = R.color.ui_common_gray1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    /**
     * Level 1 and level 2 each have a base entry and a white_text entry. They are separate R.color
     * members, and the caller picks one.
     */
    public static final int ui_common_level1_white_text_color = R.color.ui_common_level1_white_text_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_level2_white_text_color = R.color.ui_common_level2_white_text_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_link_color = R.color.ui_common_link_color;
    public static final int ui_common_overlay_area_color = R.color.ui_common_overlay_area_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_red3_color = R.color.ui_common_red3_color;
    public static final int ui_common_tips_bg_color = R.color.ui_common_tips_bg_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
}
