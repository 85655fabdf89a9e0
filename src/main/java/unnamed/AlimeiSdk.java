package unnamed;

/**
 * The mail SDK's entry: its account manager.
 */
public final class AlimeiSdk {

    private AlimeiSdk() {
    }

    public static AccountManager getAccountManager() {
        return AccountManager.getInstance();
    }
}
