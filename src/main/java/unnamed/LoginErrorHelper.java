package unnamed;

/** Which failed flows keep the server's message to themselves. */
public final class LoginErrorHelper {
    private LoginErrorHelper() {
    }

    /** A third-party sign-in's failure shows the plain error text and offers no other factor. */
    public static boolean isSilentError(LoginFlowState state) {
        return state != null && state.isThirdParty();
    }
}
