package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LoginLayouts {
    private LoginLayouts() {
    }

    public static final int layout_signup_v5 = R.layout.layout_signup_v5;
}
