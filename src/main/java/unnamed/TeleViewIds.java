package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class TeleViewIds {
    private TeleViewIds() {
    }

    public static final int action = R.id.action;
    public static final int close = R.id.close;
    public static final int voip_missed_bottom_header = R.id.voip_missed_bottom_header;
    public static final int voip_missed_layout = R.id.voip_missed_layout;
    public static final int voip_missed_list_records = R.id.voip_missed_list_records;
}
