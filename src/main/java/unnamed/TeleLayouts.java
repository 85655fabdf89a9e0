package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class TeleLayouts {
    private TeleLayouts() {
    }

    public static final int lyt_tele_conf_home_manage_v2 = R.layout.lyt_tele_conf_home_manage_v2;
}
