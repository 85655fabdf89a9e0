/*
 * Copies nineteen ids into public int constants whose names match the source member exactly, kept
 * in name order. Twelve come from R.color and seven from R.drawable, so this holder mixes the two
 * kinds despite its name. Each constant is set once when the class is initialised and nothing here
 * changes it afterwards.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorIds {
    /**
     * Private and empty, so the class is never instantiated and serves only its static constants.
     */
    private ColorIds() {
    }

    /**
     * This entry, the two alm_image_mail entries after it and the four ui_common_cell_fg_z1
     * entries below read R.drawable, not R.color. A caller must treat them as drawable ids, not
     * colour ids.
     */
    public static final int _ui_private_bottom_sheet_item_bg_press = R.drawable._ui_private_bottom_sheet_item_bg_press;
    public static final int alm_image_mail_swip_left = R.drawable.alm_image_mail_swip_left;
    public static final int alm_image_mail_swip_right = R.drawable.alm_image_mail_swip_right;
    /**
     * The same R.color member is also copied under this name in ColorRes4, so both constants hold
     * one value.
     */
    public static final int common_text_selected_bg_color = R.color.common_text_selected_bg_color;
    public static final int transparent = R.color.transparent;
    public static final int ui_common_action_icon_color = R.color.ui_common_action_icon_color;
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_blue3_color = R.color.ui_common_blue3_color;
    public static final int ui_common_cell_fg_z1 = R.drawable.ui_common_cell_fg_z1;
    public static final int ui_common_cell_fg_z1_rounded_bottom_v1 = R.drawable.ui_common_cell_fg_z1_rounded_bottom_v1;
    public static final int ui_common_cell_fg_z1_rounded_top_v1 = R.drawable.ui_common_cell_fg_z1_rounded_top_v1;
    public static final int ui_common_cell_fg_z1_rounded_v1 = R.drawable.ui_common_cell_fg_z1_rounded_v1;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_red1_color = R.color.ui_common_red1_color;
    public static final int ui_common_red3_color = R.color.ui_common_red3_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    public static final int ui_common_white2_color = R.color.ui_common_white2_color;
}
