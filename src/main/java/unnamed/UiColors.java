/*
 * Holds a second set of color resource ids under this class's name; each field is the same id as
 * its R.color namesake. Like any resource id, it must be resolved through a Context before it can
 * be used as a color.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class UiColors {
    private UiColors() {
    }

    public static final int ui_common_black6_color = R.color.ui_common_black6_color;
    /**
     * This id and the overlay, level4 and primary1 ids equal the fields of the same name in
     * UiColorRes.
     */
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_overlay_area_color = R.color.ui_common_overlay_area_color;
    public static final int ui_common_overlay_press_color = R.color.ui_common_overlay_press_color;
    public static final int ui_common_transparent_cell_bg_color = R.color.ui_common_transparent_cell_bg_color;
    public static final int ui_theme_danger1_color = R.color.ui_theme_danger1_color;
    public static final int ui_theme_danger2_color = R.color.ui_theme_danger2_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
}
