package unnamed;

import android.content.Context;

import com.alibaba.alimei.sdk.api.AccountApi;

/**
 * Settings of the mail accounts on this device: the IMAP debug log switch, and the account
 * service the settings pages ask about an account.
 */
public final class AccountConfig {

    private AccountConfig() {
    }

    /** Turns the IMAP debug log on or off (a setting of this device). */
    public static void setImapDebugEnabled(boolean enabled) {
        AppContextHolder2.getInstance().getContext().getSharedPreferences("mail_settings", Context.MODE_PRIVATE)
                .edit().putBoolean("imap_debug", enabled).apply();
    }

    public static AccountApi getAccountService() {
        return AccountApi.get();
    }
}
