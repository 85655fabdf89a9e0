package unnamed;

/**
 * Request for a mail found by a search: its server id, and the conversation password when the mail
 * came from a conversation that asks for one.
 */
public class SearchMailFromServerRequest {

    public String mailServerId;
    public String useConversationJoinPassword;
    public boolean conversationInputPassNeeded;
}
