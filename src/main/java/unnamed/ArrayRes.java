package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ArrayRes {
    private ArrayRes() {
    }

    public static final int alm_cmail_long_click0 = R.array.alm_cmail_long_click0;
    public static final int group_id_share = R.array.group_id_share;
}
