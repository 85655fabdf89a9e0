package unnamed;

/**
 * A change of one search filter: the filter (its key) that changed.
 */
public class FilterEvent {
    private final Item item;

    public FilterEvent(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /** A search filter, named by its key. */
    public static class Item {
        public final String key;

        public Item(String key) {
            this.key = key;
        }
    }
}
