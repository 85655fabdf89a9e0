/*
 * Mirrors fourteen R.color entries under identical names, in name order. Six have danmaku_ or
 * dt_efficiency_ prefixes and eight are ui_common ones.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorRes3 {
    /**
     * Private and empty; the class only holds constants.
     */
    private ColorRes3() {
    }

    public static final int danmaku_stroke_text_color = R.color.danmaku_stroke_text_color;
    public static final int dt_efficiency_action_color = R.color.dt_efficiency_action_color;
    /**
     * Option button levels 1, 3 and 4 are copied here, but there is no level 2 entry. Code that
     * needs level 2 finds no constant for it in this holder.
     */
    public static final int dt_efficiency_option_btn_level1_color = R.color.dt_efficiency_option_btn_level1_color;
    public static final int dt_efficiency_option_btn_level3_color = R.color.dt_efficiency_option_btn_level3_color;
    public static final int dt_efficiency_option_btn_level4_color = R.color.dt_efficiency_option_btn_level4_color;
    public static final int dt_efficiency_title_color = R.color.dt_efficiency_title_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_fg_z1_color = R.color.ui_common_fg_z1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    /**
     * Together with the neighbouring lines, all four ui_common level base colours, level 1 to
     * level 4, are present here.
     */
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_overlay_color = R.color.ui_common_overlay_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
}
