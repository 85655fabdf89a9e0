package unnamed;

/**
 * Notes in the mail log that the user came in through a mail's notification.
 */
public final class MailNotificationHelper {

    private MailNotificationHelper() {
    }

    public static void onNotificationOpened(String mailId) {
        MailLog.info("MailNotification", "opened for mail: ", mailId);
    }
}
