package unnamed;

/**
 * A request to end a conference for everyone, with the reason given to the server.
 */
public class CloseConfRequest {
    public final String confId;
    public String reason;

    public CloseConfRequest(String confId) {
        this.confId = confId;
    }
}
