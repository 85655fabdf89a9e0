package unnamed;

/**
 * Notes in the mail log which mails are opened from outside the mail list, and when a page sends
 * the user to sign in first.
 */
public final class MailDetailTracker {

    private MailDetailTracker() {
    }

    public static void track(String mailServerId) {
        MailLog.info("MailDetailTracker", "open mail: ", mailServerId);
    }

    public static void record(String mailServerId) {
        track(mailServerId);
    }

    public static void onNavToLogin() {
        MailLog.info("MailDetailTracker", "nav to login");
    }
}
