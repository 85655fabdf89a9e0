package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class UserDrawableRes {
    private UserDrawableRes() {
    }

    public static final int bg_user_ui_pad_dialog_gray_v2 = R.drawable.bg_user_ui_pad_dialog_gray_v2;
    public static final int bg_user_ui_phone_bottom_sheet_gray_v2 = R.drawable.bg_user_ui_phone_bottom_sheet_gray_v2;
}
