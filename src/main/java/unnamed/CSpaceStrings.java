package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CSpaceStrings {
    private CSpaceStrings() {
    }

    public static final int cspace_file_not_exist = R.string.cspace_file_not_exist;
    public static final int dt_cspace_invalid_result_tip = R.string.dt_cspace_invalid_result_tip;
}
