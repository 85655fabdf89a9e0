/*
 * Mirrors thirty-one R.color entries under identical names, in name order. Six of them end in
 * _dark and sit beside a plain entry with the same stem: blue1, green1, level1, level2, level4 and
 * orange1. Each _dark field reads its own R member. Nothing here switches between the two in a
 * pair, so the calling code decides which one it reads.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorRes2 {
    /**
     * Private and empty; the class is never instantiated.
     */
    private ColorRes2() {
    }

    /**
     * A member of its own, read under its own name. It is a separate entry from
     * ui_common_red1_color further down.
     */
    public static final int common_red1_hover_color = R.color.common_red1_hover_color;
    public static final int highlight_search_keyword = R.color.highlight_search_keyword;
    public static final int ui_common_alert_bg_color = R.color.ui_common_alert_bg_color;
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_bg_z1_color = R.color.ui_common_bg_z1_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    /**
     * This field and ui_common_blue1_color just above read two different R.color members. Code
     * that wants the dark one must name this field directly.
     */
    public static final int ui_common_blue1_color_dark = R.color.ui_common_blue1_color_dark;
    public static final int ui_common_blue2_color = R.color.ui_common_blue2_color;
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    public static final int ui_common_gray1_color = R.color.ui_common_gray1_color;
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int ui_common_green1_color_dark = R.color.ui_common_green1_color_dark;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level1_base_color_dark = R.color.ui_common_level1_base_color_dark;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_level2_base_color_dark = R.color.ui_common_level2_base_color_dark;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_level4_base_color_dark = R.color.ui_common_level4_base_color_dark;
    /**
     * line_hard and line_light are two separate entries, both copied here.
     */
    public static final int ui_common_line_hard_color = R.color.ui_common_line_hard_color;
    public static final int ui_common_line_light_color = R.color.ui_common_line_light_color;
    public static final int ui_common_link_color = R.color.ui_common_link_color;
    public static final int ui_common_orange1_color = R.color.ui_common_orange1_color;
    public static final int ui_common_orange1_color_dark = R.color.ui_common_orange1_color_dark;
    public static final int ui_common_overlay_color = R.color.ui_common_overlay_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_transparent_cell_bg_color = R.color.ui_common_transparent_cell_bg_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    /**
     * The ui_theme_ entries come last because name order puts "ui_theme" after every "ui_common"
     * name ('t' sorts after 'c'). New entries should follow the same order.
     */
    public static final int ui_theme_danger1_color = R.color.ui_theme_danger1_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
    public static final int ui_theme_primary2_color = R.color.ui_theme_primary2_color;
}
