/*
 * Mirrors twenty R.color entries under identical names, in name order. Base levels 1, 2, 3 and 5
 * are copied, but level 4 is not. Among the ui_ names, "uidic" sorts after "ui_theme" because '_'
 * comes before 'd'.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorRes6 {
    /**
     * Private and empty; the class is never instantiated.
     */
    private ColorRes6() {
    }

    /**
     * The name is copied as it stands. The field's value comes from the R member, not from
     * anything in the name.
     */
    public static final int cmail_color_e3e3e4 = R.color.cmail_color_e3e3e4;
    /**
     * Despite its selector suffix, this entry is read from R.color like the rest.
     */
    public static final int cmail_icon_color_selector = R.color.cmail_icon_color_selector;
    public static final int transparent = R.color.transparent;
    public static final int ui_common_alert_bg_color = R.color.ui_common_alert_bg_color;
    /**
     * A separate member from ui_common_alert_bg_color just above. Nothing here derives one from
     * the other.
     */
    public static final int ui_common_alert_bg_color_alpha_28 = R.color.ui_common_alert_bg_color_alpha_28;
    public static final int ui_common_black2_color = R.color.ui_common_black2_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int ui_common_green_icon_bg_color = R.color.ui_common_green_icon_bg_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_level5_base_color = R.color.ui_common_level5_base_color;
    public static final int ui_common_orange1_color = R.color.ui_common_orange1_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_yellow1_color = R.color.ui_common_yellow1_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
    public static final int uidic_global_color_c5 = R.color.uidic_global_color_c5;
    /**
     * window_background sorts last because 'w' follows every "ui" name. New entries should keep to
     * the same order.
     */
    public static final int window_background = R.color.window_background;
}
