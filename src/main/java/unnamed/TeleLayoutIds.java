package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class TeleLayoutIds {
    private TeleLayoutIds() {
    }

    public static final int fragment_tele_voip_missed_bottom = R.layout.fragment_tele_voip_missed_bottom;
    public static final int view_tele_notification_setting_guide = R.layout.view_tele_notification_setting_guide;
    public static final int view_tele_notification_setting_guide_v2 = R.layout.view_tele_notification_setting_guide_v2;
}
