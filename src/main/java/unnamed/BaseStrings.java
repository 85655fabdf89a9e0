package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class BaseStrings {
    private BaseStrings() {
    }

    public static final int dt_permission_denied_message = R.string.dt_permission_denied_message;
}
