package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds lists from their elements.
 */
public final class ListUtils5 {

    private ListUtils5() {
    }

    /** A new modifiable list of the elements. */
    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }
}
