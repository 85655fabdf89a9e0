package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class ProfileStrings {
    private ProfileStrings() {
    }

    public static final int profile_nick_hint = R.string.profile_nick_hint;
}
