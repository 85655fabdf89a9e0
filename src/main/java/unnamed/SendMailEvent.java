package unnamed;

/**
 * An event of the mail SDK: its type (e.g. "basic_SendMail"), the account it concerns, its status
 * (1 done, 2 failed) and what it carries.
 */
public class SendMailEvent {

    public final String eventType;
    public final String accountName;
    public final int status;
    public Object data;

    public SendMailEvent(String eventType, String accountName, int status) {
        this.eventType = eventType;
        this.accountName = accountName;
        this.status = status;
    }
}
