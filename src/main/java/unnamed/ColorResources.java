/*
 * Mirrors thirteen colour entries under identical names, in name order, with the constructor
 * placed after the fields. This file has no import, so by Java's name rules R resolves to a type R
 * in package unnamed itself. It does not resolve to the com.alibaba.android.rimet.R that the
 * sibling holders import.
 */
package unnamed;

/**
 * The color resources that the code reads under this name.
 */
public final class ColorResources {
    public static final int login_home_page_background_color = R.color.login_home_page_background_color;
    public static final int transparent = R.color.transparent;
    public static final int ui_common_action_icon_color = R.color.ui_common_action_icon_color;
    public static final int ui_common_bg_z1_color = R.color.ui_common_bg_z1_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_fg_z1_color = R.color.ui_common_fg_z1_color;
    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_orange1_color = R.color.ui_common_orange1_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_tips_bg_color = R.color.ui_common_tips_bg_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_common_white2_color = R.color.ui_common_white2_color;

    /**
     * Private and empty, so the class is never instantiated.
     */
    private ColorResources() {
    }
}
