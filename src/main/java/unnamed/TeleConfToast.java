package unnamed;

/**
 * The conference notices under the name most of their callers use: the one {@link CommonNotifier}.
 */
public final class TeleConfToast {
    private TeleConfToast() {
    }

    public static CommonNotifier getInstance() {
        return CommonNotifier.getInstance();
    }
}
