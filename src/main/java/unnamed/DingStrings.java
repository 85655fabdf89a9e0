package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class DingStrings {
    private DingStrings() {
    }

    public static final int ding_icons_Ding_L_filled = R.string.ding_icons_Ding_L_filled;
    public static final int dt_ding_filter_notification = R.string.dt_ding_filter_notification;
    public static final int dt_im_message_action_ding = R.string.dt_im_message_action_ding;
    public static final int icon_ding_lightning_fill = R.string.icon_ding_lightning_fill;
}
