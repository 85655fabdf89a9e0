/*
 * Mirrors ten R.color entries under identical names, in name order, mostly conf_ and ui_common
 * ones.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorRes7 {
    /**
     * Private and empty; the class only holds constants.
     */
    private ColorRes7() {
    }

    public static final int conf_collaborative_text = R.color.conf_collaborative_text;
    public static final int conf_incoming_call_bg_color = R.color.conf_incoming_call_bg_color;
    /**
     * A separate member from the plain conf_incoming_call_bg_color above, copied under its own
     * name.
     */
    public static final int conf_incoming_call_bg_color_transparent = R.color.conf_incoming_call_bg_color_transparent;
    /**
     * This dark_level2_base_color entry differs from the ui_common_level2_base_color_dark entry
     * that ColorRes2 copies. The two names lead to different R members.
     */
    public static final int dark_level2_base_color = R.color.dark_level2_base_color;
    public static final int tele_ui_member_item_bg_color = R.color.tele_ui_member_item_bg_color;
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_line_light_color = R.color.ui_common_line_light_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_common_white2_color = R.color.ui_common_white2_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
}
