package unnamed;

/**
 * The value a search filter was set to.
 */
public class FilterValue {
    public final String value;

    public FilterValue(String value) {
        this.value = value;
    }
}
