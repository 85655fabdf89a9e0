package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CommonColors {
    private CommonColors() {
    }

    public static final int ui_common_fg_z1_color = R.color.ui_common_fg_z1_color;
}
