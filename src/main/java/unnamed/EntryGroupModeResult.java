package unnamed;

/**
 * How a group is entered when it is not joined directly: the page that takes the user in.
 */
public class EntryGroupModeResult {
    private final String url;

    public EntryGroupModeResult(String url) {
        this.url = url;
    }

    /** The page's address. */
    public String b() {
        return url;
    }
}
