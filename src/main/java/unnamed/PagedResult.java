/*
 * Pairs a list of items with a hasMore flag for paged loading.
 */
package unnamed;

import java.util.List;

public class PagedResult {
    public List<ListItem> items;
    public boolean hasMore;
}
