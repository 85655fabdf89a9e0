package unnamed;

/** The answer to a conference invitation request. */
public class ConfInviteResult {
}
