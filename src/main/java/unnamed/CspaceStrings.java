package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class CspaceStrings {
    private CspaceStrings() {
    }

    public static final int dt_cspace_file_history_title = R.string.dt_cspace_file_history_title;
}
