/*
 * Emptiness and size checks on collections that accept null and never throw on it.
 */
package unnamed;

import java.util.Collection;

/**
 * List checks that take null as empty.
 */
public final class ListUtils4 {

    private ListUtils4() {
    }

    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * b performs exactly the same check as isEmpty.
     */
    public static <T> boolean b(Collection<T> collection) {
        return isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        // A null collection gives a size of 0 instead of throwing.
        return collection == null ? 0 : collection.size();
    }
}
