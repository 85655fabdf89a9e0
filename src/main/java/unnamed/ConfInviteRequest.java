package unnamed;

/** A request from another module to invite people into a conference. */
public class ConfInviteRequest {
}
