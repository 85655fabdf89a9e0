package unnamed;

/** The profile page shown: the server's answer for it. */
public class UserProfileContext {

    /** The server's answer for a profile page and the presenters made from it. */
    public static class ProfilePageResponse {
        public Object mApTerminalPresenter;
    }

    public ProfilePageResponse profilePageResponse;
}
