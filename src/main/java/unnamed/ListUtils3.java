/*
 * Offers one emptiness check that accepts null; the class cannot be instantiated.
 */
package unnamed;

import java.util.Collection;

/**
 * Checks on collections.
 */
public final class ListUtils3 {

    private ListUtils3() {
    }

    /**
     * True for a null collection as well as an empty one.
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
