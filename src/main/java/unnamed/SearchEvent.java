package unnamed;

/**
 * An event of the search module (its name).
 */
public class SearchEvent {
    public String name;
}
