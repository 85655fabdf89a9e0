package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LiveDrawables {
    private LiveDrawables() {
    }

    public static final int bg_live_common_bottom_item_ui8 = R.drawable.bg_live_common_bottom_item_ui8;
    public static final int live_common_bg = R.drawable.live_common_bg;
}
