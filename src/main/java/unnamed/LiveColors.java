package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LiveColors {
    private LiveColors() {
    }

    public static final int live_barrage_action_color = R.color.live_barrage_action_color;
    public static final int live_common_level1_base_color = R.color.live_common_level1_base_color;
    public static final int live_ui_common_orange1_color_light = R.color.live_ui_common_orange1_color_light;
}
