package unnamed;

/** Told when a mail account signs in or out. */
public interface AccountListener {
    void onAccountLogin(String accountName);

    void onAccountLogout(String accountName);
}
