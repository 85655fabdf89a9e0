/*
 * Reports whether a collection is null or holds no elements; null counts as empty.
 */
package unnamed;

import java.util.Collection;

/**
 * Checks on lists.
 */
public final class ListUtils2 {

    /**
     * Returns true for both null and empty.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
