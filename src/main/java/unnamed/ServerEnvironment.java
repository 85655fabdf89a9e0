package unnamed;

/** The server addresses the app's calls go to; an address left unset means the default one. */
public final class ServerEnvironment {
    private static final ServerEnvironment INSTANCE = new ServerEnvironment();

    private volatile String oauthUrl;

    public static ServerEnvironment get() {
        return INSTANCE;
    }

    public void setOAuthUrl(String url) {
        oauthUrl = url;
    }
}
