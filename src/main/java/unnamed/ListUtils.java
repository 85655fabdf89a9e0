package unnamed;

import java.util.Collection;
import java.util.List;

/**
 * List checks that take null as empty, and finding the first element that matches.
 */
public final class ListUtils {

    /** Whether an element matches. */
    public interface Predicate<T> {
        boolean test(T t);
    }

    private ListUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean d(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The first element that matches, or null. */
    public static <T> T find(List<T> list, Predicate<? super T> predicate) {
        if (list == null || predicate == null) {
            return null;
        }
        for (T item : list) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }
}
