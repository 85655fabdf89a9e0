package unnamed;

/**
 * Which accounts sync over Exchange ActiveSync: none of the mail server's accounts do.
 */
public final class EasSupport {

    private EasSupport() {
    }

    public static boolean isEasAccount(String accountName) {
        return false;
    }
}
