package unnamed;

/** The conference pages' notices; the one notifier of the conference module. */
public final class NotifyHelper {
    private NotifyHelper() {
    }

    public static CommonNotifier getInstance() {
        return TeleConfToast.getInstance();
    }
}
