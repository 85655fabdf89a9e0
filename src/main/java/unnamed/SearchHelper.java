package unnamed;

/** The search box shows a hint while the search entry is the plain one, i.e. the app is not in its simple mode. */
public final class SearchHelper {
    private SearchHelper() {
    }

    public static boolean isSearchHintSupported() {
        return !AppStateChecker.isSimpleMode();
    }
}
