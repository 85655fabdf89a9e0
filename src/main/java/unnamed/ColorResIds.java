/*
 * Mirrors five R.color entries under identical names, in name order: one mask entry, two calendar
 * entries and two ui_common ones.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorResIds {
    /**
     * Private and empty; the class only serves its constants.
     */
    private ColorResIds() {
    }

    public static final int base_color_mask_v2 = R.color.base_color_mask_v2;
    public static final int calendar_create_panel_bg_color = R.color.calendar_create_panel_bg_color;
    public static final int calendar_week_page_cover_bg_color = R.color.calendar_week_page_cover_bg_color;
    public static final int ui_common_fg_color = R.color.ui_common_fg_color;
    public static final int ui_common_list_bg_z1_color = R.color.ui_common_list_bg_z1_color;
}
