/*
 * Five string resource ids from the app's R class, given as constants so this package reads them
 * under the same names.
 */
package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class PlayRateStrings {
    private PlayRateStrings() {
    }

    public static final int ding_icons_CheckCircle_filled = R.string.ding_icons_CheckCircle_filled;
    public static final int dt_odyssey_locked_speed_1_5 = R.string.dt_odyssey_locked_speed_1_5;
    public static final int dt_odyssey_locked_speed_2 = R.string.dt_odyssey_locked_speed_2;
    public static final int dt_odyssey_locked_speed_3 = R.string.dt_odyssey_locked_speed_3;
    public static final int dt_odyssey_unlock_to_normal_speed = R.string.dt_odyssey_unlock_to_normal_speed;
}
