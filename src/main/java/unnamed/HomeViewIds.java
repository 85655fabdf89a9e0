package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class HomeViewIds {
    private HomeViewIds() {
    }

    public static final int conf_history_spinner_arrow = R.id.conf_history_spinner_arrow;
    public static final int conf_history_spinner_layout = R.id.conf_history_spinner_layout;
    public static final int conf_history_type = R.id.conf_history_type;
    public static final int title = R.id.title;
}
