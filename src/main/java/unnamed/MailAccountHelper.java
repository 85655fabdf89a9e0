package unnamed;

import com.alibaba.alimei.server.MailServer;

/**
 * Whether the app's messages about the current mail account are shielded (turned off), as the
 * account's "shield_im" setting on the mail server says.
 */
public final class MailAccountHelper {

    private static final MailAccountHelper INSTANCE = new MailAccountHelper();

    private MailAccountHelper() {
    }

    public static MailAccountHelper getInstance() {
        return INSTANCE;
    }

    /** Shielding needs a signed-in current account. */
    public boolean canShield() {
        String account = AccountManager.getInstance().getCurrentAccountName();
        return account != null && MailServer.get().hasMailbox(account);
    }

    public boolean isShielded() {
        String account = AccountManager.getInstance().getCurrentAccountName();
        return account != null && "true".equals(MailServer.get().setting(account, "shield_im"));
    }
}
