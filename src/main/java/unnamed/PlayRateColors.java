package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class PlayRateColors {
    private PlayRateColors() {
    }

    public static final int ui_common_green1_color = R.color.ui_common_green1_color;
}
