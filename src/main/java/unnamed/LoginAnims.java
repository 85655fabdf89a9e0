package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LoginAnims {
    private LoginAnims() {
    }

    public static final int anim_login_none = R.anim.anim_login_none;
}
