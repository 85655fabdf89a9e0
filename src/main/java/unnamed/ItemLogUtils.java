package unnamed;

/**
 * Reads a search result's click log.
 */
public final class ItemLogUtils {
    private ItemLogUtils() {
    }

    /** Where the search of the result was started; 0 when unknown. */
    public static int getSearchEntry(ItemLogModel model) {
        return model == null ? 0 : model.searchEntry;
    }
}
