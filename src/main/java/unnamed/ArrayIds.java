package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ArrayIds {
    private ArrayIds() {
    }

    public static final int alm_cmail_long_click0 = R.array.alm_cmail_long_click0;
}
