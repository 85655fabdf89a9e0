package unnamed;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;

/** The account option of the remote config; off unless stored. */
public final class AccountHelper {
    private AccountHelper() {
    }

    public static boolean isOptionEnabled() {
        return GaeaConfigInterface.getInstance().getBoolean("contact", "account_option_android", false, true);
    }
}
