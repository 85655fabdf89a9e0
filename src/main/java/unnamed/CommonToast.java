package unnamed;

/**
 * The conference notices under the name some of their callers use: the one {@link CommonNotifier}.
 */
public final class CommonToast {
    private CommonToast() {
    }

    public static CommonNotifier getInstance() {
        return CommonNotifier.getInstance();
    }
}
