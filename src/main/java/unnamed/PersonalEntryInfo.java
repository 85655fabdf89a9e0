package unnamed;

/**
 * Where the personal edition's entry leads a user who belongs to an organisation: an optional
 * message sent first, and the page to open (empty: the app switches to personal mode).
 */
public class PersonalEntryInfo {
    public boolean needSendMessage;
    public String messageTarget;
    public String messageText;
    public Object messageExtra;
    public String targetUrl;
}
