package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ConfLayoutIds {
    private ConfLayoutIds() {
    }

    public static final int layout_conf_home_item_history_call = R.layout.layout_conf_home_item_history_call;
}
