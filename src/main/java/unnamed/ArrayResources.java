package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ArrayResources {
    public static final int alm_cmail_save_space = R.array.alm_cmail_save_space;
}
