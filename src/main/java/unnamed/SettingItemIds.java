package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class SettingItemIds {
    private SettingItemIds() {
    }

    public static final int conf_manage_item_noise_suppression = R.id.conf_manage_item_noise_suppression;
}
