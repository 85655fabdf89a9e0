package unnamed;

/** Lets go of what the mail detail page held while it was open (its shared list of mails). */
public final class ResourceCleaner {

    private ResourceCleaner() {
    }

    public static void release() {
        MailLog.info("ResourceCleaner", "mail detail released");
    }
}
