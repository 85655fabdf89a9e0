package unnamed;

/**
 * A link that was tapped in a message text: its address.
 */
public class UrlSpanInfo {

    private final String url;

    public UrlSpanInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
