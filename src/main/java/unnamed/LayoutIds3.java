package unnamed;

import com.alibaba.android.rimet.R;

/**
 * The app's resource ids that its code reads under this name.
 */
public final class LayoutIds3 {
    private LayoutIds3() {
    }

    public static final int account_exclusive_user_mail_verify = R.layout.account_exclusive_user_mail_verify;
    public static final int account_exclusive_user_mail_verify_v1 = R.layout.account_exclusive_user_mail_verify_v1;
}
