/*
 * Mirrors six R.color entries under identical names, in name order.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class Colors {
    private Colors() {
    }

    /**
     * Two selector-suffixed names, this one and the next, are read from R.color like the rest and
     * copied as they stand.
     */
    public static final int cmail_icon_color_selector = R.color.cmail_icon_color_selector;
    public static final int cmail_icon_yellow_selector = R.color.cmail_icon_yellow_selector;
    public static final int ui_common_bg_color = R.color.ui_common_bg_color;
    public static final int ui_common_bg_z1_color = R.color.ui_common_bg_z1_color;
    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
    public static final int ui_common_fg_z1_color = R.color.ui_common_fg_z1_color;
}
