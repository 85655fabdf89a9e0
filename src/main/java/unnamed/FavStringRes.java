package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class FavStringRes {
    private FavStringRes() {
    }

    public static final int dt_accessibility_fav_type_file = R.string.dt_accessibility_fav_type_file;
}
