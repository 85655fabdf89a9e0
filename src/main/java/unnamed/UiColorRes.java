/*
 * Gives the app's color resource ids a second name that its code can read; each field holds
 * exactly the id of its R.color namesake. The values are resource ids, not ARGB colors, so a
 * caller must resolve them through a Context or Resources before drawing. To change a color,
 * change the resource; this class only passes the id on.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class UiColorRes {
    private UiColorRes() {
    }

    /**
     * Several of these ids, such as the level1 and level4 base colors, the overlay colors and
     * primary1, are also held by UiColors under the same names, so both classes resolve to one
     * color.
     */
    public static final int ui_common_action_icon_color = R.color.ui_common_action_icon_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    public static final int ui_common_fg_z2_color = R.color.ui_common_fg_z2_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_level4_text_color = R.color.ui_common_level4_text_color;
    public static final int ui_common_overlay_area_color = R.color.ui_common_overlay_area_color;
    public static final int ui_common_overlay_press_color = R.color.ui_common_overlay_press_color;
    public static final int ui_common_theme_bg_color_dark_overlay_10 = R.color.ui_common_theme_bg_color_dark_overlay_10;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
    public static final int ui_theme_primary2_color = R.color.ui_theme_primary2_color;
}
