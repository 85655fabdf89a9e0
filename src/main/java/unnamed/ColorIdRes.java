package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ColorIdRes {
    private ColorIdRes() {
    }

    public static final int ui_common_level4_base_color = R.color.ui_common_level4_base_color;
}
