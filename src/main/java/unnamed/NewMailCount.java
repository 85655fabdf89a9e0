package unnamed;

/**
 * How many new (unread) mails an account's Inbox holds.
 */
public class NewMailCount extends AccountStatus {

    public NewMailCount(int newMailCount) {
        this.newMailCount = newMailCount;
    }
}
