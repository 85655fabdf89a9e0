package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class RecallColors {
    private RecallColors() {
    }

    public static final int ui_common_blue1_color = R.color.ui_common_blue1_color;
}
