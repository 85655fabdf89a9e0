package unnamed;

/**
 * The state of a mail account shown in the account menu: how many new mails it has.
 */
public class AccountStatus {

    public int newMailCount;
}
