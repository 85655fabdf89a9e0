package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class UserStyles {
    private UserStyles() {
    }

    public static final int UserCommonBgBottomSheetDialog = R.style.UserCommonBgBottomSheetDialog;
}
