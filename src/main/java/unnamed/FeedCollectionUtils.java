/*
 * Treats null and an empty collection alike, so callers need no separate null check.
 */
package unnamed;

import java.util.Collection;

/** Collection checks of the feed. */
public final class FeedCollectionUtils {
    private FeedCollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
