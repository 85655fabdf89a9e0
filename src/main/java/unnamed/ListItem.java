package unnamed;

/**
 * One entry of a {@link PagedResult} page.
 */
public class ListItem {
}
