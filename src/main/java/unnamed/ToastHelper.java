package unnamed;

/** The older pre-join page's name for the conference module's one notifier. */
public final class ToastHelper {
    private ToastHelper() {
    }

    public static CommonNotifier getInstance() {
        return TeleConfToast.getInstance();
    }
}
