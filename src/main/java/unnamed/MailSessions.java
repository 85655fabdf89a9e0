package unnamed;

/**
 * The mail session the navigator works in (none is kept while no page sets one).
 */
public final class MailSessions {

    private MailSessions() {
    }

    /** A mail session. */
    public static final class MailSession {
    }
}
