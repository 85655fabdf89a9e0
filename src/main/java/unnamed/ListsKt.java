/*
 * Builds a new, modifiable ArrayList from the given items.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists made from items.
 */
public final class ListsKt {

    private ListsKt() {
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        // A null array throws here, because Arrays.asList rejects null.
        return new ArrayList<>(Arrays.asList(items));
    }
}
