/*
 * Stand-in for the media SDK's collection helper (owt.base.utils.CollectionUtils): whether a
 * collection is null or empty.
 */
package owt.base.utils;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
