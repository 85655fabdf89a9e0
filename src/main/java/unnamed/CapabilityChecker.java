package unnamed;

import com.alibaba.alimei.server.MailServer;

/**
 * The features the mail server sets for an account (its "feature." settings).
 */
public final class CapabilityChecker {

    public static final CapabilityChecker INSTANCE = new CapabilityChecker();

    private CapabilityChecker() {
    }

    /** The feature's value for the account, or the default when the server sets none. */
    public String getFeatureValue(String accountName, String key, String defaultValue) {
        String value = accountName == null ? null : MailServer.get().setting(accountName, "feature." + key);
        return value == null ? defaultValue : value;
    }

    /** Translation is offered when the mail part's switch and the account's feature (on unless the server sets it off) are both on. */
    public static boolean isTranslateEnabled(String accountName) {
        return MailFeatureSwitch.isTranslateEnabled(accountName)
                && Boolean.parseBoolean(INSTANCE.getFeatureValue(accountName, "translate", "true"));
    }
}
