package unnamed;

/**
 * The mail client's own settings toward the mail service.
 */
public final class MailConfig {

    private MailConfig() {
    }

    /** How this client names itself to the mail service. */
    public static final String clientId = "android";
}
