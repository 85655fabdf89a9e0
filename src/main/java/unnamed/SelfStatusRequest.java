package unnamed;

/**
 * A report of this member's own status codes (e.g. on a phone call) to the conference.
 */
public class SelfStatusRequest {
    public final String requestId;
    public final Integer[] statusCodes;

    public SelfStatusRequest(String requestId, Integer[] statusCodes) {
        this.requestId = requestId;
        this.statusCodes = statusCodes;
    }
}
