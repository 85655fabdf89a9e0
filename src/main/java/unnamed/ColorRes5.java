/*
 * Mirrors twenty-one R.color entries under identical names, in name order. The prefixes are
 * conf_tip_popup, final_common, flash_, ui_common, ui_extended and ui_theme. Both final_common and
 * ui_common level entries appear, each reading its own R member.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorRes5 {
    /**
     * Private and empty; the class only serves its constants.
     */
    private ColorRes5() {
    }

    /**
     * The popup background has both a _dark and a _light entry here, while the shadow colour two
     * lines below has only _dark. Code for the light case finds no shadow constant in this holder.
     */
    public static final int conf_tip_popup_bg_color_dark = R.color.conf_tip_popup_bg_color_dark;
    public static final int conf_tip_popup_bg_color_light = R.color.conf_tip_popup_bg_color_light;
    public static final int conf_tip_popup_shadow_color_dark = R.color.conf_tip_popup_shadow_color_dark;
    /**
     * The final_common_ level entries are separate members from ui_common_level1 and level2
     * further down. This holder offers both, and the caller picks one.
     */
    public static final int final_common_level1_base_color = R.color.final_common_level1_base_color;
    public static final int final_common_level2_base_color = R.color.final_common_level2_base_color;
    public static final int flash_commerce_font_normal = R.color.flash_commerce_font_normal;
    public static final int flash_home_audio_wave_color = R.color.flash_home_audio_wave_color;
    public static final int flash_record_voice_wave_color = R.color.flash_record_voice_wave_color;
    public static final int ui_common_bg_z1_color = R.color.ui_common_bg_z1_color;
    public static final int ui_common_black1_color = R.color.ui_common_black1_color;
    public static final int ui_common_black2_color = R.color.ui_common_black2_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_level1_base_color = R.color.ui_common_level1_base_color;
    public static final int ui_common_level2_base_color = R.color.ui_common_level2_base_color;
    public static final int ui_common_level3_base_color = R.color.ui_common_level3_base_color;
    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
    public static final int ui_common_white1_color = R.color.ui_common_white1_color;
    /**
     * deeppurple3 and deeppurple8 are two separate entries. The digits belong to the names and are
     * copied as they stand.
     */
    public static final int ui_extended_deeppurple3_color = R.color.ui_extended_deeppurple3_color;
    public static final int ui_extended_deeppurple8_color = R.color.ui_extended_deeppurple8_color;
    public static final int ui_theme_danger1_color = R.color.ui_theme_danger1_color;
    public static final int ui_theme_primary1_color = R.color.ui_theme_primary1_color;
}
