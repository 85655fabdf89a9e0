package unnamed;

/**
 * Rewrites the app's page addresses for the server environment it runs against. This build runs
 * against one environment, so addresses stay as they are.
 */
public class UrlRewriter {
    private static final UrlRewriter INSTANCE = new UrlRewriter();

    public static UrlRewriter getInstance() {
        return INSTANCE;
    }

    public String rewrite(String url) {
        return url;
    }
}
