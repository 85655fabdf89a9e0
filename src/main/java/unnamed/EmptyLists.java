package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The empty list, and lists from arrays.
 */
public final class EmptyLists {

    private EmptyLists() {
    }

    /** The shared empty list, which cannot be changed. */
    public static <T> List<T> empty() {
        return Collections.emptyList();
    }

    /** A new modifiable list of the array's elements, empty for null. */
    public static <T> List<T> asList(T[] items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    public static <T> List<T> toList(T[] items) {
        return asList(items);
    }
}
