package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class HomeLayoutIds {
    private HomeLayoutIds() {
    }

    public static final int layout_conf_home_item_history_spinner_v2 = R.layout.layout_conf_home_item_history_spinner_v2;
}
